/*
 * Runs the VIP purchase screen: a grid of privilege icons, two payment choices and a grid of
 * member types, each in its own adapter. The order of calls matters: initData creates payUtils and
 * the grids, and initListener then wires item clicks and flow observers, sets the pay callback,
 * and starts the countdown timer. Config is shown from the disk cache first and then fetched again
 * on the IO dispatcher. A buy click checks login, the agreement checkbox and the selected type and
 * amount before it launches order creation. A handler message with what 2033 ends the flow by
 * posting PaySuccessEvent and refreshing user info.
 */
package com.tormetia.hidecalculator.frm;

import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.adp.PayAdapter;
import com.tormetia.hidecalculator.adp.VipIconAdapter;
import com.tormetia.hidecalculator.adp.VipTypesAdapter;
import com.tormetia.hidecalculator.base.BaseVMFragment;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.beans.PayBean;
import com.tormetia.hidecalculator.databinding.FmVipBinding;
import com.tormetia.hidecalculator.util.PayUtils;
import com.tormetia.hidecalculator.vm.VipFMVM;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import unnamed.AgreementVisibleObserver;
import unnamed.CountdownTimer;
import unnamed.CreateOrderHandler;
import unnamed.CreateOrderLambda;
import unnamed.DispatcherHolder;
import unnamed.AppHolder;
import unnamed.ConfigFetcher;
import unnamed.FlowObserver;
import unnamed.LoginInfoObserver;
import unnamed.PaySuccessEvent;
import unnamed.PrivilegeObserver;
import unnamed.RecyclerSetup;
import unnamed.ToastUtil;
import unnamed.VipAgreementSpan;
import unnamed.VipConfigHandler;
import unnamed.VipItemClickListener;
import unnamed.VipPayCallback;
import unnamed.VipSpanLambda;
import unnamed.VipTypesObserver;

public final class VipFM extends BaseVMFragment<VipFMVM, FmVipBinding> {
    public final VipIconAdapter iconAdapter = new VipIconAdapter();
    public final PayAdapter payAdapter = new PayAdapter();
    public final VipTypesAdapter vipTypesAdapter = new VipTypesAdapter();
    /**
     * Null until initData assigns it; initListener dereferences it.
     */
    public PayUtils payUtils;
    /**
     * Built once per fragment instance, started in initListener and cancelled in onDestroy.
     */
    public final CountdownTimer countdownTimer;

    public VipFM() {
        this.countdownTimer = new CountdownTimer(this);
    }

    @Override
    public final void handleMessage(Message message) {
        // Null messages and any other what value are ignored.
        if (message != null && message.what == 2033) {
            // Subscribers are told first, then this page's user info is reloaded, the loading
            // dialog is closed and a toast is shown.
            EventBus.getDefault().post(new PaySuccessEvent());
            getViewModel().refreshUserInfo();
            dismissLoadingDialog();
            ToastUtil.show("开通成功");
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fm_vip;
    }

    @Override
    public final void initView() {
        // Inside MainActivity the back controls are hidden; elsewhere the back
        // click calls onBackPressed.
        ComponentActivity activity = this.activity;
        // instanceof is false for a null activity, so the back controls stay visible in that case.
        if (activity instanceof MainActivity) {
            getBinding().viewBackClick.setVisibility(View.GONE);
            getBinding().ivBack.setVisibility(View.GONE);
        }
    }

    @Override
    public final void initListener() {
        TextView tvBuy = getBinding().viewBuyClick;

        View llBack = getBinding().viewBackClick;

        ToastUtil.setClickListeners(this, tvBuy, llBack);

        // One listener class serves both adapters; the second argument, 0 here and 1 below, keeps
        // payment-method clicks apart from member-type clicks.
        VipItemClickListener vipItemClickListener = new VipItemClickListener(this, 0);

        this.payAdapter.setOnItemClickListener(vipItemClickListener);

        VipItemClickListener vipTypesItemClickListener = new VipItemClickListener(this, 1);

        this.vipTypesAdapter.setOnItemClickListener(vipTypesItemClickListener);

        FlowObserver.observe(getViewModel().privileges, new PrivilegeObserver(this));
        FlowObserver.observe(getViewModel().vipTypes, new VipTypesObserver(this));
        FlowObserver.observe(getViewModel().explainItems, new VipSpanLambda(this));
        FlowObserver.observe(getViewModel().loginInfo, new LoginInfoObserver(this));

        // Needs initData to have assigned payUtils first, or this throws NullPointerException.
        this.payUtils.setIPayUtilCallback(new VipPayCallback(this));

        FlowObserver.observe(getViewModel().agreementVisible, new AgreementVisibleObserver(this));
        SpannableString tvAgreement = getViewModel().agreementText.get();
        if (tvAgreement != null) {
            VipAgreementSpan span = new VipAgreementSpan(this);
            // Changes the view model's SpannableString in place; the text must be at least 13
            // characters long, or setSpan throws IndexOutOfBoundsException.
            tvAgreement.setSpan(span, 5, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        // Without LinkMovementMethod the clickable span would not react to taps.
        getBinding().tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        this.countdownTimer.start();

        VipFMVM viewModel = getViewModel();
        // Show the cached config first, then fetch a fresh one
        String cachedJson = CacheDiskUtils.getInstance().getString("CACHE_VIP_JSON");

        // A missing or empty cache entry skips this step. A cached config is applied at once, and
        // the fetch below may later replace it through VipConfigHandler.
        if (!TextUtils.isEmpty(cachedJson)) {
            AllConfig config = GsonUtils.fromJson(cachedJson, AllConfig.class);
            viewModel.applyConfig(config);
        }

        FlowObserver.launch(viewModel, new ConfigFetcher(1, null), new VipConfigHandler(viewModel), DispatcherHolder.ioDispatcher);
        getViewModel().refreshUserInfo();
    }

    @Override
    public final void initData() {
        // Created here because initListener uses it to set its callback.
        this.payUtils = new PayUtils(this.activity);

        RecyclerView rvIcon = getBinding().rvIcons;
        // Icons use four columns, payment buttons two and member types three.
        RecyclerSetup.setup(rvIcon, this.iconAdapter, new GridLayoutManager(requireContext(), 4));

        ArrayList<PayBean> list = new ArrayList<>();
        // Two fixed payment entries; only the first is built with the last flag true.
        list.add(new PayBean(R.mipmap.icon_wechat_pay, "wx", "微信支付", true));
        list.add(new PayBean(R.mipmap.icon_ali_pay, "ali", "支付宝支付", false));

        this.payAdapter.setList(list);

        RecyclerView rvPayBtns = getBinding().rvPayBtns;
        RecyclerSetup.setup(rvPayBtns, this.payAdapter, new GridLayoutManager(requireContext(), 2));

        RecyclerView rvVipTypes = getBinding().rvVipTypes;
        RecyclerSetup.setup(rvVipTypes, this.vipTypesAdapter, new GridLayoutManager(requireContext(), 3));
    }

    public final void initRootView(View view) {}

    @Override
    public final void handleClick(View v) {}

    @Override
    public final void onNewClick(View v) {
        Integer view = v != null ? Integer.valueOf(v.getId()) : null;

        // Any id other than viewBuyClick ends here; only viewBackClick acts, and only when an
        // activity is attached.
        if (view == null || view.intValue() != R.id.viewBuyClick) {
            if (view != null && view.intValue() == R.id.viewBackClick)
                if (this.activity != null)
                    this.activity.onBackPressed();
        } else {

            // A logged-out user is sent to one-key login, and no order is built.
            if (!App.isLogin) {
                AppHolder.getApp().startOneKeyLogin();
            } else if (getBinding().cbAgreement.isChecked()) {
                VipFMVM vipFMVM = getViewModel();

                Object memberType = vipFMVM.selectedType.get();
                // Both a member type and an amount must be selected; otherwise a toast reports the
                // error.
                if (memberType != null && vipFMVM.selectedAmount.get() != null) {
                    // LinkedHashMap keeps the keys in the order member_type, amount, pay_method.
                    Map<Object, Object> map = new LinkedHashMap<>();
                    memberType = vipFMVM.selectedType.get();
                    Objects.requireNonNull(memberType);
                    map.put("member_type", memberType);
                    String amount = (String) vipFMVM.selectedAmount.get();
                    // The amount is sent in cents
                    Double _amount = amount != null ? Double.valueOf(Double.parseDouble(amount) * 100) : null;
                    map.put("amount", String.valueOf(_amount));
                    memberType = vipFMVM.payType.get();
                    // A payment type must be set, or this throws NullPointerException before the
                    // order is launched.
                    Objects.requireNonNull(memberType);
                    map.put("pay_method", memberType);
                    // Runs on the main dispatcher with an extra flag of true, and
                    // CreateOrderHandler receives the result.
                    FlowObserver.launch(vipFMVM, new CreateOrderLambda(map, null), new CreateOrderHandler(vipFMVM), DispatcherHolder.mainDispatcher, true);
                } else {
                    ToastUtil.show("参数错误");
                }
            } else {
                ToastUtil.show("请先阅读并同意会员服务协议");
            }
        }
    }

    @Override
    public final void bindViewModel(ViewDataBinding binding, BaseViewModel model) {
        FmVipBinding vipBinding = (FmVipBinding) binding;
        VipFMVM viewModel = (VipFMVM) model;
        vipBinding.setViewModel(viewModel);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the timer so that it cannot call back into this fragment after it is destroyed.
        this.countdownTimer.cancel();
    }
}
