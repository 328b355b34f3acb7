/*
 * Full-screen activity that shows a large image and closes when its back area is tapped. initView
 * sets full-screen mode and the navigation bar colour. initListener routes the back view's clicks
 * to singeClick. initRecycler starts loading the image in a coroutine on the IO dispatcher, so the
 * work stays off the main thread.
 */
package com.tormetia.hidecalculator.act;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.databinding.ActBigImageviewBinding;
import com.tormetia.hidecalculator.vm.NoViewModel;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import unnamed.BigImageLoadCoroutineKt;
import unnamed.PaySuccessEvent;
import unnamed.ToastUtil;

public final class BigImageViewAct extends BaseVMActivity<NoViewModel, ActBigImageviewBinding> {

    @Override
    public final void handleMessageEvent(PaySuccessEvent event) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_big_imageview;
    }

    @Override
    public final void initView() {
        this.setFullScreen(true);
        // Tints the navigation bar with the app's light gray so it matches the full-screen layout.
        BarUtils.setNavBarColor(this, this.getColor(R.color.gray_E9EAFE));
    }

    @Override
    public void normalClick(View v) {
    }

    @Override
    public void singeClick(View v) {
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        // The null check comes first because a null view gives a null Integer, and comparing that
        // to the int id would throw on unboxing.
        if (viewId != null && viewId == R.id.viewBackClick) {
            this.finish();
        }
    }

    @Override
    public final void initListener() {
        View viewBackClick = this.getBinding().viewBackClick;
        ToastUtil.setClickListeners(this, viewBackClick);
    }

    @Override
    public final void initRecycler() {
        // The coroutine runs in GlobalScope rather than a scope owned by this activity, so it is
        // not cancelled when the activity finishes.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, cont) -> BigImageLoadCoroutineKt.bigImageLoadCoroutine(this, cont));
    }

    @Override
    public final void initData(ActBigImageviewBinding viewBinding, NoViewModel viewMode) {
    }
}
