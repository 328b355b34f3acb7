/*
 * Fragment that lays out media items in a three-column grid and loads them on a background
 * coroutine. initView attaches VideoAndImageAdapter to rvFiles, and initListener routes item
 * clicks through a CallbackDispatcher built with 5 and this fragment. bindViewModel shows the
 * loading dialog and starts loadMediaTask on the IO dispatcher; initData, handleClick and
 * onNewClick do nothing.
 */
package com.tormetia.hidecalculator.frm;

import android.app.Dialog;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.adp.VideoAndImageAdapter;
import com.tormetia.hidecalculator.base.BaseVMFragment;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.databinding.ActViFileAllBinding;
import com.tormetia.hidecalculator.vm.AllAudiosFileActVM;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.CallbackDispatcher;
import unnamed.LoadMediaTaskKt;
import unnamed.RecyclerSetup;

public final class ImageVideoFileSelectFM extends BaseVMFragment<AllAudiosFileActVM, ActViFileAllBinding> {
    public int pageIndex;
    public final VideoAndImageAdapter videoAdapter = new VideoAndImageAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.act_vi_file_all;
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        CallbackDispatcher listener = new CallbackDispatcher(5, this);
        videoAdapter.setOnItemClickListener(listener);
    }

    @Override
    public final void initView() {
        RecyclerView rvFiles = getBinding().rvFiles;
        GridLayoutManager manager = new GridLayoutManager(requireContext(), 3);
        RecyclerSetup.setup(rvFiles, videoAdapter, manager);
    }

    @Override
    public final void onNewClick(View view) {
    }

    @Override
    public final void handleClick(View view) {
    }

    @Override
    public final void bindViewModel(ViewDataBinding viewBinding, BaseViewModel viewMode) {
        // The dialog is shown before the task starts, and nothing in this class hides it. The
        // launched lambda ignores its scope argument and passes only this fragment and the
        // continuation to loadMediaTask.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.show();
        }
        // run the loading task on a standalone top-level coroutine
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> LoadMediaTaskKt.loadMediaTask(this, cont));
    }
}
