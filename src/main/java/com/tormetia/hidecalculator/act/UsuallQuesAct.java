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
import unnamed.QuesErrorHandler;
import unnamed.CallbackDispatcher;
import unnamed.ToastUtil;
import unnamed.CancelHandlers;

/**
 * FAQ list whose entries expand on a child click.
 */
public final class UsuallQuesAct extends BaseVMActivity<UsuallQuesActVM, ActUsuallQuesBinding> {

    public static final int DEFAULT_VALUE = 0;

    public final QuesNodeAdapter quesAdapter = new QuesNodeAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.act_usuall_ques;
    }

    @Override
    public final void initView() {

        initStatusBar(true);
    }

    @Override
    public final void onViewBound(@NonNull ViewDataBinding viewBinding, @NonNull BaseViewModel viewModel) {

    }

    @Override
    public final void initData() {

        RecyclerSetup.setup(((ActUsuallQuesBinding) getBinding()).rvQues, quesAdapter, null, 6);
    }

    @Override
    public final void initIntent(PaySuccessEvent paySuccessEvent) {

    }

    @Override
    public final void bindEvents() {

        ToastUtil.bindClick(this, ((ActUsuallQuesBinding) getBinding()).viewBackClick);

        // Registered before faqState is given the bundled list below.
        FlowObserver.observe(((UsuallQuesActVM) getViewModel()).faqState, new QuesListObserver(this));


        int[] childClickIds = {R.id.tv_expand_list};
        // Only tv_expand_list raises child clicks, and they go through the dispatcher set on the
        // next line.
        quesAdapter.k.add(childClickIds[0]);
        quesAdapter.i = new CallbackDispatcher(13, this);

        UsuallQuesActVM vm = (UsuallQuesActVM) getViewModel();
        Type type = GsonUtils.getListType(QuesBackBean.class);

        // The list parsed from vm.faqJson fills the screen without waiting for the fetch launched
        // below.
        List<QuesBackBean> testl2 = GsonUtils.fromJson(vm.faqJson, type);

        vm.faqState.set(testl2);

        FlowObserver.launch(vm, new QuesFetchCoroutine(1, null), new QuesErrorHandler(vm), CancelHandlers.QUES_CANCEL, false, 24);
    }

    @Override
    public void singeClick(@Nullable View view) {

        // Any other view id, or a null view, is ignored.
        if (view != null && view.getId() == 2131231499) {

            finish();
        }
    }

    @Override
    public void normalClick(@Nullable View view) {

    }

}
