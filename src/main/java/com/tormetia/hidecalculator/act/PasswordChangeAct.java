/*
 * Runs a password screen with a three-column numeric keypad. The screen is shown either as an
 * old-password check or as new-password entry, depending on an int extra in the launching intent.
 * initView reads that mode, then initRecycler fills the keypad and picks the title from it.
 * initListener sends keypad taps through a CallbackDispatcher and watches the view model's
 * password value through a PasswordChangeCallback. The back view ends the screen.
 */
package com.tormetia.hidecalculator.act;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.adp.NumerKeyboardAdapter;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.beans.KeyboardNumberBean;
import com.tormetia.hidecalculator.databinding.ActPasswordChangeBinding;
import com.tormetia.hidecalculator.vm.PasswordSetActVM;

import java.util.ArrayList;

import unnamed.RecyclerSetup;
import unnamed.ObserverAdapter;
import unnamed.PaySuccessEvent;
import unnamed.CallbackDispatcher;
import unnamed.ToastUtil;
import unnamed.PasswordChangeCallback;

public final class PasswordChangeAct extends BaseVMActivity<PasswordSetActVM, ActPasswordChangeBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Title mode: 1, which is also the default when the extra is absent, means the old-password
     * check. Any other value means new-password setup.
     */
    public int openType = 1;

    public final NumerKeyboardAdapter keyboardAdapter = new NumerKeyboardAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.act_password_change;
    }

    @Override
    public final void initData(@NonNull ActPasswordChangeBinding viewBinding, @NonNull PasswordSetActVM viewModel) {

    }

    @Override
    public final void handleMessageEvent(PaySuccessEvent paySuccessEvent) {

    }

    @Override
    public final void initView() {
        setFullScreen(true);

        BarUtils.setNavBarColor(this, getColor(R.color.gray_E9EAFE));

        // This must run before initRecycler, which picks the title from openType. The extra key has to
        // match the sender's spelling exactly.
        openType = getIntent().getIntExtra("OPEN_CHAGE_PASS_ACT_TYPE", 1);
    }

    @Override
    public final void initRecycler() {

        // The key list comes from the view model's static factory, so this screen and the
        // set-password screen share the same keys. The three-column grid lays them out three per
        // row.
        ArrayList<KeyboardNumberBean> listData = PasswordSetActVM.createKeyboardNumbers();
        keyboardAdapter.setList(listData);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        RecyclerSetup.setup(getBinding().rvKeyboard, this.keyboardAdapter, layoutManager);


        // Example: an extra of 2 gives the new-password title, while no extra leaves openType at 1
        // and gives the old-password title.
        if (openType == 1) {
             getBinding().tvTitle.setText("旧密码验证");
        } else {
            getBinding().tvTitle.setText("新密码设置");
        }
    }

    @Override
    public final void initListener() {

        ToastUtil.setClickListeners(this, getBinding().viewBackClick);

        // 9=键盘点击
        CallbackDispatcher dispatcher = new CallbackDispatcher(9, this);
        keyboardAdapter.setOnItemClickListener(dispatcher);

        // The activity is passed as the owner of this observation, and each password update is
        // handed to a PasswordChangeCallback built around this activity.
        getViewModel().password.observe(this,

                new ObserverAdapter(new PasswordChangeCallback(this), 6)

        );
    }

    @Override
    public void singeClick(@Nullable View view) {

        // A null view or any id other than the back view does nothing.
        if (view != null && view.getId() == R.id.viewBackClick) {

            finish();
        }
    }

    @Override
    public void normalClick(@Nullable View view) {

    }
}
