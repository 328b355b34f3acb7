package com.tormetia.hidecalculator.act;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.BarUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.base.BaseViewModel;
import com.tormetia.hidecalculator.databinding.ActBigImageviewBinding;
import com.tormetia.hidecalculator.vm.NoViewModel;

import unnamed.BigImageLoadCoroutine;
import unnamed.SeriesMode;
import unnamed.ToastUtil;
import unnamed.ay;
import unnamed.h8;
import unnamed.mm;
import unnamed.mp;
import unnamed.vq;
import unnamed.xx0;

/**
 * Full-screen image viewer. It has no view model, and only the back control is handled.
 */
public final class BigImageViewAct extends BaseVMActivity<NoViewModel, ActBigImageviewBinding> {

    @Override
    public final void onPaySuccessEvent(PaySuccessEventHolder.Event event) {
    }

    @Override
    public final int getLayoutId() {
        return 2131427358;
    }

    @Override
    public final void initWindow() {
        this.setImmersive(true);
        BarUtils.setNavBarColor(this, this.getColor(2131034272));
    }

    @Override
    public void normalClick(View v) {
    }

    @Override
    public void singeClick(View v) {
        // The comparison with the int resource id unboxes viewId, so the ids are compared by
        // value, not by reference.
        Integer viewId = v != null ? Integer.valueOf(v.getId()) : null;
        if (viewId != null && viewId == R.id.iv_back) {
            this.finish();
        }
    }

    @Override
    public final void initListener() {
        View viewBackClick = ((ActBigImageviewBinding) this.getBinding()).viewBackClick;
        ToastUtil.bindClick(this, viewBackClick);
    }

    /**
     * Loading is handed to BigImageLoadCoroutine through a coroutine started here, instead of
     * running inline in initData.
     */
    @Override
    public final void initData() {
        BigImageLoadCoroutine cortine = new BigImageLoadCoroutine(this, null);
        mm normalCortine = ay.d(vq.a, mp.b, true);
        // fall back to the default dispatcher when the context has no interceptor
        mm launchContext = normalCortine != mp.a && normalCortine.get(SeriesMode.interceptorKey) == null ? normalCortine.plus(mp.a) : normalCortine;
        h8 coroutine = new xx0(launchContext, true);
        coroutine.P(1, coroutine, cortine);
    }

    @Override
    public final void initView(ViewDataBinding viewBinding, BaseViewModel viewMode) {
    }
}
