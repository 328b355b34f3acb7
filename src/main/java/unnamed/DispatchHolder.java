/*
 * One callback adapter whose `type` and untyped `target` decide what each callback does. It
 * handles phone-number login token results for App, permission grants for HomeFM or MultiAppAct,
 * and loading dismissal for AuthTask or PayTask. It also handles scroll requests for
 * MultiAppAddAct and confirming password removal for PassWordSetTipAct. Every callback casts
 * target to the class it expects. A holder must therefore be built with the target that matches
 * the callbacks it will receive, or the cast throws.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.PermissionUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.act.LoginAct;
import com.tormetia.hidecalculator.act.MultiAppAct;
import com.tormetia.hidecalculator.act.MultiAppAddAct;
import com.tormetia.hidecalculator.act.PassWordSetTipAct;
import com.tormetia.hidecalculator.base.BaseActivity;
import com.tormetia.hidecalculator.event.LoginMessageEvent;
import com.tormetia.hidecalculator.frm.HomeFM;
import com.tormetia.hidecalculator.util.SPUtil;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public final class DispatchHolder implements TokenResultListener, ConfirmListener, TabChangeListener, ScrollTarget {
    public final int type;
    public Object target;

    public DispatchHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Both branches store false, so the type has no effect on the result.
     */
    public void clearPermission() {
        switch (this.type) {
            case 13:
                SPUtil.INSTANCE.putHasAllAppInfoPermission(false);
                return;
            default:
                SPUtil.INSTANCE.putHasAllAppInfoPermission(false);
                return;
        }
    }

    /**
     * Type 13 treats the target as HomeFM. Every other type treats it as a MultiAppAct and opens
     * MultiAppAddAct for a result. Both paths first store the permission flag as true.
     */
    public void onGranted() {
        switch (this.type) {
            case 13:
                SPUtil spUtil = SPUtil.INSTANCE;
                spUtil.putHasAllAppInfoPermission(true);
                HomeFM homeFM = (HomeFM) this.target;
                // When the stored flag reads true, the all-files check runs on the fragment's
                // activity. Otherwise, on Android 11 (R) and later, QUERY_ALL_PACKAGES is
                // requested with QueryPackagesCallback. Older versions go straight to the
                // all-files check.
                if (spUtil.getHasAllAppInfoPermission()) {
                    BaseActivity activity = homeFM.activity;
                    // Throws if the fragment has no activity, before the check is attempted.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
                    homeFM.checkAllFilesPermission(activity);
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    PermissionUtils.permission("android.permission.QUERY_ALL_PACKAGES").callback(new QueryPackagesCallback(homeFM)).request();
                    return;
                } else {
                    BaseActivity activity = homeFM.activity;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
                    homeFM.checkAllFilesPermission(activity);
                    return;
                }
            default:
                SPUtil.INSTANCE.putHasAllAppInfoPermission(true);
                ((MultiAppAct) this.target).startForResult(MultiAppAddAct.class);
                return;
        }
    }

    @Override
    public final void onTokenFailed(String ret) {
        App app = (App) this.target;
        Dialog dialog = app.loginDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        app.loginDialog = null;
        PhoneNumberAuthHelper phoneNumberAuthHelper = app.authHelper;
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.hideLoginLoading();
        }
        // A parse failure is only logged. Execution continues to quitLoginPage below.
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            // A null result is compared as a null code, so it counts as not 700000 and takes the
            // fallback path.
            if (!"700000".equals(tokenRet != null ? tokenRet.getCode() : null)) {
                // LoginAct opens only while loginState is 1. The increment moves the state past 1,
                // so later failures skip this step, for example 1 → 2.
                if (app.loginState == 1) {
                    Context context = app.baseContext;
                    if (context != null) {
                        context.startActivity(new Intent(app.baseContext, LoginAct.class));
                    }
                    app.loginState++;
                }
                // Code 600008 shows the network-specific toast. Any other code shows the generic
                // one.
                if (TextUtils.equals("600008", tokenRet != null ? tokenRet.getCode() : null)) {
                    ToastUtil.show("移动网络未开启,可以重打开后再次尝试");
                } else {
                    ToastUtil.show("打开登录页面");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PhoneNumberAuthHelper authHelper = app.authHelper;
        if (authHelper != null) {
            authHelper.quitLoginPage();
        }
    }

    @Override
    public final void onTokenSuccess(String ret) {
        try {
            // A null parse result makes getCode throw. The catch below logs it, and no event is
            // posted.
            TokenRet tokenRet = TokenRet.fromJson(ret);
            // Code 600001 only dismisses and clears the waiting dialog.
            boolean authPageShown = "600001".equals(tokenRet.getCode());
            App app = (App) this.target;
            if (authPageShown) {
                Dialog dialog = app.loginDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                app.loginDialog = null;
            }
            // Code 600000 carries the token. It is posted on the default EventBus as a
            // LoginMessageEvent tagged "LOGIN_EVENT" with 1, and the loading indicator is hidden.
            if ("600000".equals(tokenRet.getCode())) {
                LoginMessageEvent loginMessageEvent = new LoginMessageEvent("LOGIN_EVENT", tokenRet.getToken(), 1);
                org.greenrobot.eventbus.EventBus.getDefault().post(loginMessageEvent);
                PhoneNumberAuthHelper phoneNumberAuthHelper = app.authHelper;
                if (phoneNumberAuthHelper != null) {
                    phoneNumberAuthHelper.hideLoginLoading();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void scrollAndMark(int position) {
        // Behaves exactly like scrollToIndex. It scrolls the list, then sets skipNextScroll on the
        // activity.
        MultiAppAddAct multiAppAddAct = (MultiAppAddAct) this.target;
        multiAppAddAct.getBinding().recyclerView.scrollToPosition(position);
        multiAppAddAct.skipNextScroll = true;
    }

    @Override
    public final void scrollToIndex(int position) {
        MultiAppAddAct multiAppAddAct = (MultiAppAddAct) this.target;
        multiAppAddAct.getBinding().recyclerView.scrollToPosition(position);
        multiAppAddAct.skipNextScroll = true;
    }

    public void dismissLoading() {
        // Type 2 passes the target to AuthTask's static a. Every other type treats the target as a
        // PayTask.
        switch (this.type) {
            case 2:
                AuthTask.a((AuthTask) this.target);
                return;
            default:
                ((PayTask) this.target).dismissLoading();
                return;
        }
    }

    @Override
    public final void onConfirm() {
        // Storing null removes the default password. The cancel option is then hidden and the
        // change button relabelled.
        SPUtil.INSTANCE.putDefaultPass(null);
        PassWordSetTipAct passWordSetTipAct = (PassWordSetTipAct) this.target;
        passWordSetTipAct.getBinding().tvCacelPass.setVisibility(View.GONE);
        passWordSetTipAct.getBinding().tvChangePass.setText("设置密码");
        ToastUtil.show("解除成功");
    }
}
