/*
 * Runs the launch screen. It chooses between a calculator image and the normal splash group, and
 * applies any pending launcher-icon change. It then either shows a first-start dialog or starts
 * the app core and posts a message to its handler. initView builds the dialog and main-thread
 * handler and swaps enabled launcher components using two positions kept in SPUtil. initListener
 * wires the dialog callback and launches a config fetch on the view model. onResume chooses
 * between dialog and handler, and onDestroy dismisses the dialog.
 */
package com.tormetia.hidecalculator.act;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.blankj.utilcode.util.BarUtils;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.base.BaseVMActivity;
import com.tormetia.hidecalculator.databinding.ActivitySplashBinding;
import com.tormetia.hidecalculator.util.SPUtil;
import com.tormetia.hidecalculator.vm.SplashActVM;

import unnamed.FlowObserver;
import unnamed.RecyclerSetup;
import unnamed.PaySuccessEvent;
import unnamed.AppHolder;
import unnamed.DeviceInfoHelper;
import unnamed.ConfigFetchCoroutine;
import unnamed.SplashConfigHandler;
import unnamed.FirstStartDialog;
import unnamed.SplashHandlerCallback;
import unnamed.CancelHandlers;

public final class SplashAct extends BaseVMActivity<SplashActVM, ActivitySplashBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created in initView and cleared in onDestroy, which is why each use checks it for null.
     */
    public FirstStartDialog dialog;

    /**
     * A main-looper handler whose messages go to SplashHandlerCallback. It is assigned in
     * initView, and onResume posts to it without a null check, so initView must run first.
     */
    public Handler handler;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void initData(@NonNull ActivitySplashBinding viewBinding, @NonNull SplashActVM viewModel) {

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // On a first start the dialog is shown. On later starts the app core is initialised before
        // message 1 is posted to the handler.
        if (SPUtil.INSTANCE.getIsFirstStartApp()) {
            if (dialog != null) {
                dialog.show();
            }
        } else {

            AppHolder.getApp().initFCore();

            handler.sendEmptyMessage(1);
        }

    }

    @Override
    public final void initView() {

        setFullScreen(false);
        BarUtils.setNavBarVisibility(this, false);

        dialog = new FirstStartDialog(this, 1);


        handler = new Handler(Looper.getMainLooper(), new SplashHandlerCallback(2, this));
        SPUtil spUtil = SPUtil.INSTANCE;
        int newAppPosition = spUtil.getNewAppPosition();
        int current = spUtil.getCurrentEnableAppPositon();

        // Position 0 hides the calculator image and shows the splash group; any other saved icon
        // shows the calculator image instead.
        if (current != 0) {
            showCalculatorImage();
        } else {
            ImageView imageView = getBinding().ivCalculator;
            RecyclerSetup.gone(imageView);

            Group group = getBinding().groupSplash;

            group.setVisibility(View.VISIBLE);

        }

        // Switch the enabled launcher entry to the newly chosen app icon
        if (newAppPosition != current && newAppPosition != -1) {


            // A new position of -1 means no change is pending. Example: a new position of 3 with a
            // current of 0 enables the .calculator4 entry and disables SplashAct and every other
            // .calculatorN entry.
            PackageManager packageManager = AppHolder.getApp().getPackageManager();
            for (int i = 0; i < 9; i++) {



                // Index 0 maps to the SplashAct component itself, and index i from 1 to 8 maps to
                // .calculator(i+1), giving .calculator2 to .calculator9. DONT_KILL_APP keeps the
                // running process alive while components change.
                if (i == 0) {
                    packageManager.setComponentEnabledSetting(new ComponentName(getBaseContext(),
                                    getPackageName() + ".act.SplashAct"),
                            newAppPosition == 0 ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                } else {
                    packageManager.setComponentEnabledSetting(new ComponentName(getBaseContext(),
                                    getPackageName() + ".calculator" + (i + 1)),
                            newAppPosition == i ?
                                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED :
                                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
                }
            }

            // Storing the new position as current and resetting the pending value to -1 keeps the
            // next launch from switching again.
            spUtil.putCurrentEnableAppPositon(newAppPosition);
            spUtil.putNewAppPosition(-1);
        }
    }

    private void showCalculatorImage() {
        ImageView imageView = getBinding().ivCalculator;
        imageView.setVisibility(View.VISIBLE);

        Group group = getBinding().groupSplash;
        RecyclerSetup.gone(group);
    }

    @Override
    public final void initRecycler() {


    }

    @Override
    public final void handleMessageEvent(PaySuccessEvent paySuccessEvent) {

    }

    @Override
    public final void initListener() {

        // The dialog's callback is a DeviceInfoHelper holding this activity; the null guard covers
        // a dialog already cleared.
        if (dialog != null) {
            dialog.callback = new DeviceInfoHelper(0, this);
        }

        SplashActVM vm = getViewModel();
        // Starts the config fetch on the view model, with results going to SplashConfigHandler and
        // cancellation handled by the splash cancel handler.
        FlowObserver.launch(vm, new ConfigFetchCoroutine(1, null), new SplashConfigHandler(vm), CancelHandlers.SPLASH_CANCEL);
    }

    @Override
    public void singeClick(@Nullable View view) {

    }

    @Override
    public void normalClick(@Nullable View view) {

    }
}
