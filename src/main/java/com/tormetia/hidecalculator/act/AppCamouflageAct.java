package com.tormetia.hidecalculator.act;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.databinding.ActCamouflageOfAppBinding;
import com.tormetia.hidecalculator.util.SPUtil;
import com.tormetia.hidecalculator.vm.AppCamouflageActVM;

import unnamed.AppSelectDialog;
import unnamed.CommonDialog;
import unnamed.ConfirmDialog;
import unnamed.PasswordChangeLauncher;
import unnamed.PaySuccessEvent;
import unnamed.ToastUtil;

public final class AppCamouflageAct extends BaseVMActivity<AppCamouflageActVM, ActCamouflageOfAppBinding> {

    public AppSelectDialog pickIconDialog;

    public CommonDialog tipDialog;

    public ConfirmDialog firstSecPassDialog;

    @Override
    public final void handleMessageEvent(PaySuccessEvent event) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_camouflage_of_app;
    }

    @Override
    public final void initView() {
        setFullScreen(true);
    }

    /**
     * The icon picker needs a saved default password. If it is null or empty, the user is asked to
     * set a password lock first. The dialogs come from initRecycler, so it must run before any click.
     */
    @Override
    public void normalClick(View v) {
        // A null view gives a null id, so the click is ignored.
        Integer viewId = (v != null) ? v.getId() : null;
        if (viewId != null) {
            int id = viewId.intValue();
            if (id == R.id.tvPick) {
                String pwd = SPUtil.INSTANCE.getDafaultPass();
                if (TextUtils.isEmpty(pwd)) {
                    this.firstSecPassDialog.showConfirm("要先设置密码锁才能使用该功能哦", new PasswordChangeLauncher(this));
                } else {
                    this.pickIconDialog.show();
                }
                return;
            }
            return;
        }
    }

    @Override
    public void singeClick(View v) {
        Integer viewId = (v != null) ? v.getId() : null;
        if (viewId != null) {
            int id = viewId.intValue();
            if (id == R.id.viewBackClick) {
                this.finish();
            }
        }
    }

    @Override
    public final void initListener() {
        TextView tvPick = this.getBinding().tvPick;
        View viewBackClick = this.getBinding().viewBackClick;
        ToastUtil.setClickListeners(this, tvPick, viewBackClick);
        // Dereferences pickIconDialog, so this relies on initRecycler having created it first.
        this.pickIconDialog.pickListener = new PasswordChangeLauncher(this);
    }

    @Override
    public final void initRecycler() {
        this.pickIconDialog = new AppSelectDialog(this);
        this.tipDialog = new CommonDialog(this, 1);
        this.firstSecPassDialog = new ConfirmDialog(this);
    }

    @Override
    public final void initData(ActCamouflageOfAppBinding viewBinding, AppCamouflageActVM viewMode) {
    }

    /**
     * Dismisses the picker so its window does not outlive the activity. This assumes initRecycler ran.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.pickIconDialog.dismiss();
    }
}
