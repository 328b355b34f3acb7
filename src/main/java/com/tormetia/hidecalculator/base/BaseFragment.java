/*
 * Gives fragments a shared lifecycle. Attaching stores the host as a BaseActivity and registers
 * the fragment with EventBus. View creation builds the loading dialog and a handler, then calls
 * initData, initListener and initView in that order. Clicks pass through a 1.5-second guard that
 * decides whether onNewClick runs, while handleClick runs on every click. Login success and logout
 * bus events call overridable hooks, and the EventBus registration lasts until onDestroy.
 */
package com.tormetia.hidecalculator.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.TimeUtils;
import com.tormetia.hidecalculator.App;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppHolder;
import unnamed.BaseHandlerCallback;
import unnamed.LoadingDialog;
import unnamed.PaySuccessEvent;

/**
 * Base class for the app's fragments.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach; the host must be a BaseActivity, or the cast there throws.
     */
    public BaseActivity activity;
    public Handler handler;
    public LoadingDialog loadingDialog;

    public abstract void handleClick(View v);

    public void handleMessage(Message msg) {
    }

    public abstract void initData();

    public abstract void initListener();

    public abstract int getLayoutId();

    public abstract void initView();

    public void onLoginSuccess() {
    }

    public void onLoginOut() {
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onPrepare() {
    }

    public final void startPage(Class<?> cls) {
        startActivity(new Intent(this.activity, cls));
    }

    public final void startPageIfLoggedIn(Class<?> cls) {
        // When not logged in, the page is not opened and one-click login starts instead.
        if (App.isLogin) {
            startPage(cls);
        } else {
            AppHolder.getApp().startOneKeyLogin();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (BaseActivity) context;
        // Registration lasts from attach to onDestroy and is not tied to visibility, so a hidden
        // fragment still receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Example: clicks on one view at 0 ms and 1000 ms run onNewClick once and handleClick
        // twice; a third click at 2600 ms comes 1600 ms after the previous one and runs onNewClick
        // again.
        long now = TimeUtils.getNowMills();
        // A repeated click on the same view within 1.5 s only reaches handleClick
        if (this.lastClickedView == v) {
            if (now - this.lastClickTime > 1500) {
                onNewClick(v);
                handleClick(v);
            } else {
                handleClick(v);
            }
        } else {
            onNewClick(v);
            handleClick(v);
        }
        // Both fields update on every click, so the 1.5-second window is measured from the latest
        // click, not from the last onNewClick.
        this.lastClickedView = v;
        this.lastClickTime = now;
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, balancing the register in onAttach.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(PaySuccessEvent messageEvent) {
        if (TextUtils.equals("LOGIN_SUCCESS", messageEvent.getTag())) {
            PhoneNumberAuthHelper phoneNumberAuthHelper = AppHolder.getApp().authHelper;
            if (phoneNumberAuthHelper != null) {
                phoneNumberAuthHelper.quitLoginPage();
            }
            PhoneNumberAuthHelper phoneNumberAuthHelper2 = AppHolder.getApp().authHelper;
            if (phoneNumberAuthHelper2 != null) {
                phoneNumberAuthHelper2.setAuthListener(null);
            }
            onLoginSuccess();
            return;
        }
        if (TextUtils.equals("LOGIN_OUT", messageEvent.getTag())) {
            onLoginOut();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Records whether the fragment was hidden under the STATE_SAVE_IS_HIDDEN key.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseActivity baseActivity = this.activity;
        // The dialog needs the host activity; it stays null when none was stored, and
        // dismissLoadingDialog checks for that.
        this.loadingDialog = baseActivity != null ? new LoadingDialog(baseActivity, 0) : null;
        // The handler runs on the main looper, with its callback built around this fragment.
        this.handler = new Handler(Looper.getMainLooper(), new BaseHandlerCallback(1, this));
        // The three init hooks run in this fixed order, after the dialog and handler exist, so
        // they can use both.
        initData();
        initListener();
        initView();
    }

    public View lastClickedView;
    public long lastClickTime;

    public abstract void onNewClick(View v);

    public final void dismissLoadingDialog() {
        // The null check covers a view that was created without a host activity stored.
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
