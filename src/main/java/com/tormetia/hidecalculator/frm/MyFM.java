/*
 * Builds the user's "my" page: a fixed list of function rows shown in the adapter, plus a header
 * view inflated from header_of_my and bound to the view model. Clicks on the two header views come
 * back to onNewClick, and item clicks go to a CallbackDispatcher. The view model's user info is
 * refreshed on resume, after login and after logout. Changes to it are observed together with the
 * header view. initData must run after the binding exists, since it reads getBinding().rvMy.
 */
package com.tormetia.hidecalculator.frm;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.adp.MyActListAdapter;
import com.tormetia.hidecalculator.base.BaseVMFragment;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.beans.MyActFunListItemBean;
import com.tormetia.hidecalculator.databinding.FragmentMyBinding;
import com.tormetia.hidecalculator.databinding.HeaderOfMyBinding;
import com.tormetia.hidecalculator.util.SPUtil;
import com.tormetia.hidecalculator.vm.FrmMyVM;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormetia.hidecalculator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.AppHolder;
import unnamed.CallbackDispatcher;
import unnamed.FlowObserver;
import unnamed.RecyclerSetup;
import unnamed.ToastUtil;
import unnamed.UserIdCopyListener;
import unnamed.ViewStateObserver;

public final class MyFM extends BaseVMFragment<FrmMyVM, FragmentMyBinding> {
    /**
     * Created with no data; initData supplies the rows and initListener attaches the item click
     * handler.
     */
    public final MyActListAdapter adapter = new MyActListAdapter(R.layout.item_myact_list, null);

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public final void initView() {
        initRootView(getView());
    }

    @Override
    public final void initListener() {
        // One dispatcher instance, built with this fragment and the code 8, receives clicks for
        // every row.
        CallbackDispatcher callback = new CallbackDispatcher(8, this);
        adapter.setOnItemClickListener(callback);
    }

    @Override
    public final void initData() {
        int textColor = 0;

        List<MyActFunListItemBean> items = new ArrayList<>();

        items.add(new MyActFunListItemBean(R.mipmap.myicon_service, "联系客服", true, false));
        items.add(new MyActFunListItemBean(R.mipmap.myicon_yhxy, "用户协议", true, false));
        items.add(new MyActFunListItemBean(R.mipmap.myicon_yszc, "隐私协议", true, false));

        // The only row built with the last two flags as false, true; its checked state is read
        // from SPUtil's stored push state each time initData runs.
        MyActFunListItemBean myActFunListItemBean = new MyActFunListItemBean(R.mipmap.myicon_notify, "个性化推荐", false, true);
        boolean messagePushState = SPUtil.INSTANCE.getMessagePushState();

        myActFunListItemBean.setSwitchChecked(messagePushState);
        items.add(myActFunListItemBean);

        items.add(new MyActFunListItemBean(R.mipmap.myicon_usu_ques, "常见问题", true, false));
        items.add(new MyActFunListItemBean(R.mipmap.myicon_setting, "设置", true, false));

        // items is created fresh above, so the reference check always passes here and the list is
        // always replaced.
        // Replace the adapter's data only when it is a different list
        if (items != adapter.getData()) {
            adapter.setNewInstance(items);
        }

        // Inflated with a null parent, so the header gets its layout params only when the adapter
        // attaches it.
        View view = LayoutInflater.from(this.activity).inflate(R.layout.header_of_my, null);
        HeaderOfMyBinding binding = DataBindingUtil.bind(view);

        View root = binding != null ? binding.getRoot() : null;

        // If bind returns null this throws NullPointerException before any listener is set, so the
        // later binding.setVm and binding.tvFourth calls never see a null binding.
        Objects.requireNonNull(root);
        // Add the header view above the list
        adapter.addHeaderView(root);

        View viewLoginClick = view.findViewById(R.id.viewLoginClick);

        View viewOpenVipOrCenter = view.findViewById(R.id.viewOpenVipOrCenter);

        // Both views send their clicks to onNewClick, which tells them apart by id.
        ToastUtil.setClickListeners(this, viewLoginClick, viewOpenVipOrCenter);

        TextView tvId = view.findViewById(R.id.tvUserId);

        tvId.setOnLongClickListener(new UserIdCopyListener());

        binding.setVm(getViewModel());

        RecyclerView recyclerView = getBinding().rvMy;
        // Runs after the rows and header are on the adapter, so the list first appears with both
        // in place.
        RecyclerSetup.setup(recyclerView, adapter);

        // Only the text after "会员" is coloured. The span runs from index 2 to the end (9 chars),
        // inclusive at both ends.
        SpannableString spannableString = new SpannableString("会员 畅享全部特权");

        Context context = getContext();
        if (context != null) {
            // Without a context, textColor stays 0, which as an ARGB colour is fully transparent,
            // so the spanned text would not show.
            textColor = context.getColor(R.color.white);
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
        spannableString.setSpan(colorSpan, 2, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        binding.tvFourth.setText(spannableString);

        // The header view is passed along, so changes to userInfo can be applied to the header's
        // views.
        FlowObserver.observe(getViewModel().userInfo, new ViewStateObserver(view, this));
    }

    public final void initRootView(View view) {
    }

    @Override
    public final void onLoginOut() {
        getViewModel().refreshUserInfo();
    }

    @Override
    public final void onLoginSuccess() {
        getViewModel().refreshUserInfo();
    }

    @Override
    public final void handleClick(View v) {
    }

    @Override
    public final void onNewClick(View v) {
        // A null view gives a null id, which matches neither branch below, so nothing happens.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;

        // viewLoginClick starts login only when logged out and does nothing otherwise. viewOpenVipOrCenter
        // opens VipAct only through the logged-in check.
        if (viewId == null || viewId.intValue() != R.id.viewLoginClick) {
            if (viewId != null && viewId.intValue() == R.id.viewOpenVipOrCenter)
                startPageIfLoggedIn(VipAct.class);
        } else if (!App.isLogin) {
            AppHolder.getApp().startOneKeyLogin();
        }
    }

    @Override
    public final void bindViewModel(ViewDataBinding binding, BaseViewModel model) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads user info each time the page becomes visible again, including on return from
        // VipAct.
        getViewModel().refreshUserInfo();
    }
}
