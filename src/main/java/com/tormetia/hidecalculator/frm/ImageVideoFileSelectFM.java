package com.tormetia.hidecalculator.frm;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.adp.VideoAndImageAdapter;
import com.tormetia.hidecalculator.base.BaseVMFragment;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.databinding.ActViFileAllBinding;
import com.tormetia.hidecalculator.vm.AllAudiosFileActVM;

import unnamed.CallbackDispatcher;
import unnamed.LoadMediaTask;
import unnamed.RecyclerSetup;
import unnamed.ay;
import unnamed.h8;
import unnamed.ko;
import unnamed.mm;
import unnamed.mp;
import unnamed.v71;
import unnamed.vq;
import unnamed.xx0;

/**
 * Grid of image and video files, three per row. Loading starts in bindViewModel, not initData.
 */
public final class ImageVideoFileSelectFM extends BaseVMFragment<AllAudiosFileActVM, ActViFileAllBinding> {
    public int pageIndex;
    public final VideoAndImageAdapter videoAdapter = new VideoAndImageAdapter();

    @Override
    public final int getLayoutId() {
        return 2131427376;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        CallbackDispatcher listener = new CallbackDispatcher(5, this);
        videoAdapter.g = listener;
    }

    @Override
    public final void initWidgets() {
        RecyclerView rvFiles = ((ActViFileAllBinding) getBinding()).rvFiles;
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
        RecyclerSetup.setup(rvFiles, videoAdapter, manager, 4);
    }

    @Override
    public final void initView(View view) {
    }

    @Override
    public final void handleClick(View view) {
    }

    @Override
    public final void bindViewModel(ViewDataBinding viewBinding, BaseViewModel viewMode) {
        // Shown before the load starts, and loadingDialog may be null.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        // run the loading task on a standalone top-level coroutine
        mm otherContext = mp.b;
        LoadMediaTask task = new LoadMediaTask(this, null);
        vq emptyContext = vq.a;
        // (2 & 1) is 0, so otherContext is the second argument, as in HomeFM.
        mm newContext = ay.d(emptyContext, (2 & 1) != 0 ? emptyContext : otherContext, true);
        ko defaultDispatcher = mp.a;
        // The default dispatcher is added only when the context is not already it and has no v71.n
        // element.
        mm coroutineContext = newContext != defaultDispatcher && newContext.get(v71.n) == null
                ? newContext.plus(defaultDispatcher) : newContext;
        h8 coroutine = new xx0(coroutineContext, true);
        coroutine.P(1, coroutine, task);
        afterBindViewModel();
    }
}
