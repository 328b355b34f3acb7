/*
 * Shows the first-time password setup screen: a tip text with one highlighted phrase above a
 * three-column numeric keypad. Keypad taps go through a CallbackDispatcher to the activity, and
 * the view model's password value is watched through a PasswordSetCallback. The textView15 view
 * skips ahead to MainActivity and closes this screen.
 */
package com.tormetia.hidecalculator.act;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.adp.NumerKeyboardAdapter;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.beans.KeyboardNumberBean;
import com.tormetia.hidecalculator.databinding.ActPasswordSetBinding;
import com.tormetia.hidecalculator.vm.PasswordSetActVM;

import java.util.ArrayList;

import unnamed.PasswordSetCallback;
import unnamed.RecyclerSetup;
import unnamed.ObserverAdapter;
import unnamed.PaySuccessEvent;
import unnamed.CallbackDispatcher;
import unnamed.ToastUtil;

public final class PasswordSetAct extends BaseVMActivity<PasswordSetActVM, ActPasswordSetBinding> {

    public static final int DEFAULT_VALUE = 0;

    public final NumerKeyboardAdapter keyboardAdapter = new NumerKeyboardAdapter();

    @Override
    public final int getLayoutId() {
        return R.layout.act_password_set;
    }

    @Override
    public final void initData(@NonNull ActPasswordSetBinding viewBinding, @NonNull PasswordSetActVM viewModel) {

    }

    @Override
    public final void handleMessageEvent(PaySuccessEvent paySuccessEvent) {

    }

    @Override
    public final void initView() {
        setFullScreen(true);

        BarUtils.setNavBarColor(this, getColor(R.color.green_E3FEF8));
    }

    @Override
    public final void initRecycler() {

        // Same keypad as the change-password screen, built from the view model's static list and
        // laid out three keys per row.
        ArrayList<KeyboardNumberBean> listData = PasswordSetActVM.createKeyboardNumbers();
        keyboardAdapter.setList(listData);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        RecyclerSetup.setup(getBinding().rvKeyboard, this.keyboardAdapter, layoutManager);


        // SpanUtils styles the segment appended last, so the foreground color applies only to the
        // phrase saying this password is used everywhere, not to the text around it.
        SpanUtils.with(getBinding().tvTips).

                append("请设置您的4位数字密码，即可开启私密安全交流空间；\n\n").

                append("伪装应用、图片、视频等功能将").

                append("统一使用此密码").setForegroundColor(getColor(R.color.green_19b985)).

                append("，保护您的隐私。").

                create();
    }

    @Override
    public final void initListener() {

        ToastUtil.setClickListeners(this, getBinding().textView15);

        CallbackDispatcher dispatcher = new CallbackDispatcher(10, this);
        keyboardAdapter.setOnItemClickListener(dispatcher);

        // Password updates from the view model go to a PasswordSetCallback built around this
        // activity, while the keypad taps registered above go to the CallbackDispatcher.
        getViewModel().password.observe(this,

                new ObserverAdapter(new PasswordSetCallback(this), 7)

        );
    }

    @Override
    public void singeClick(@Nullable View view) {

        if (view != null && view.getId() == R.id.textView15) {

            // MainActivity is started before this screen finishes, so back navigation from
            // MainActivity no longer returns here.
            startPage(MainActivity.class);

            finish();
        }
    }

    @Override
    public void normalClick(@Nullable View view) {

    }
}
