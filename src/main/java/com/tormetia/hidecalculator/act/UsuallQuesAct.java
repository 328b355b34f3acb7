/*
 * Shows a list of frequently asked questions whose items can be expanded. initListener registers
 * an observer on the view model's faqState, then fills it from a JSON string held by the view
 * model so the list appears at once. It then launches a fetch whose result goes to
 * QuesResultHandler. Taps on an item's expand control go through a CallbackDispatcher, and the
 * back view closes the screen.
 */
package com.tormetia.hidecalculator.act;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.GsonUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.adp.QuesNodeAdapter;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.beans.QuesBackBean;
import com.tormetia.hidecalculator.databinding.ActUsuallQuesBinding;
import com.tormetia.hidecalculator.vm.UsuallQuesActVM;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.FlowObserver;
import unnamed.RecyclerSetup;
import unnamed.PaySuccessEvent;
import unnamed.QuesListObserver;
import unnamed.QuesFetchCoroutine;
import unnamed.QuesResultHandler;
import unnamed.CallbackDispatcher;
import unnamed.ToastUtil;
import unnamed.CancelHandlers;

public final class UsuallQuesAct extends BaseVMActivity<UsuallQuesActVM, ActUsuallQuesBinding> {

    public static final int DEFAULT_VALUE = 0;

    public final QuesNodeAdapter quesAdapter = new QuesNodeAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.act_usuall_ques;
    }

    @Override
    public final void initView() {

        setFullScreen(true);
    }

    @Override
    public final void initData(@NonNull ActUsuallQuesBinding viewBinding, @NonNull UsuallQuesActVM viewModel) {

    }

    @Override
    public final void initRecycler() {

        RecyclerSetup.setup(getBinding().rvQues, quesAdapter);
    }

    @Override
    public final void handleMessageEvent(PaySuccessEvent paySuccessEvent) {

    }

    @Override
    public final void initListener() {

        ToastUtil.setClickListeners(this, getBinding().viewBackClick);

        // Registered before faqState is set below, so the observer is already in place when the
        // first list value arrives.
        FlowObserver.observe(getViewModel().faqState, new QuesListObserver(this));


        int[] childClickIds = {R.id.tv_expand_list};
        // Only the expand view inside each item is registered for child clicks.
        quesAdapter.addChildClickViewIds(childClickIds[0]);
        quesAdapter.setOnItemChildClickListener(new CallbackDispatcher(13, this));

        UsuallQuesActVM vm = getViewModel();
        Type type = GsonUtils.getListType(QuesBackBean.class);

        // GsonUtils parses faqJson as a list of QuesBackBean using the list type built just above.
        List<QuesBackBean> bundledFaq = GsonUtils.fromJson(vm.faqJson, type);

        vm.faqState.set(bundledFaq);

        // Launched only after the local list is set, so whatever QuesResultHandler does with the
        // fetched result comes after the local list is shown.
        FlowObserver.launch(vm, new QuesFetchCoroutine(1, null), new QuesResultHandler(vm), CancelHandlers.QUES_CANCEL);
    }

    @Override
    public void singeClick(@Nullable View view) {

        if (view != null && view.getId() == R.id.viewBackClick) {

            // A null view or any id other than the back view does nothing.
            finish();
        }
    }

    @Override
    public void normalClick(@Nullable View view) {

    }

}
