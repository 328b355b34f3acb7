/*
 * Application entry point. It restores the saved login state, points the network client at its
 * server and starts third-party SDKs, with most of this work gated on the stored first-start flag.
 * attachBaseContext runs first and starts FCore only once the first start is over. onCreate then
 * sets the shared instance, restores the login fields and calls initSdks, which either only
 * pre-initialises analytics or also brings up crash reporting, WeChat, phone-number auth and the
 * device id. startOneKeyLogin later reuses the auth listener made in initSdks and shows a login
 * dialog over the top activity.
 */
package com.tormetia.hidecalculator;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.tormetia.hidecalculator.beans.LoginResponBean;
import com.tormetia.hidecalculator.util.ContextHolder;
import com.tormetia.hidecalculator.util.GeneralUtil;
import com.tormetia.hidecalculator.util.LogU;
import com.tormetia.hidecalculator.util.SPUtil;
import com.zenvolix.lib.FCore;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PnsReporter;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import unnamed.AppCallbacks;
import unnamed.CommonDialog;
import unnamed.DispatchHolder;
import unnamed.SeriesMode;

public final class App extends Application {
    public static LoginResponBean loginInfo;

    public static String channel = "test";

    public static String token;

    public int loginState = 1;

    /**
     * Evaluated once when the class loads, while token is still null, so it starts false; onCreate
     * then overwrites it from stored preferences.
     */
    public static boolean isLogin = !TextUtils.isEmpty(App.token);

    public static boolean isReady;

    // Whether a user out of tries is sent to the VIP page (else told to upgrade).
    public static boolean showVipPage = true;

    public static App instance;

    public DispatchHolder authListener;

    public PhoneNumberAuthHelper authHelper;

    public CommonDialog loginDialog;

    public static String sessionKey;

    public static List pendingList;

    public static final ArrayList itemList = new ArrayList<>();

    public Context baseContext;

    /**
     * Reads the UMENG_CHANNEL manifest meta-data and copies it into the static channel field and
     * into preferences. If the meta-data is absent or the lookup throws, it returns and stores
     * null while channel keeps its previous value. A bundle that lacks the key gives the string
     * "null" through String.valueOf.
     */
    public final String getChannel() {
        String channelName = null;

        try {
            PackageManager packageManager = this.getApplicationContext().getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(this.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            BaseBundle metaData = appInfo.metaData;
            if (metaData != null) {
                channelName = String.valueOf(metaData.get("UMENG_CHANNEL"));
                channel = channelName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SPUtil.INSTANCE.putAPPChannel(channelName);
        return channelName;
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Utils.init(this);
        // attachBaseContext runs before onCreate, so FCore is set up before any SDK starts; on the
        // very first start this step is skipped.
        if (!SPUtil.INSTANCE.getIsFirstStartApp()) {
            initFCore();
        }

    }

    public final void startOneKeyLogin() {
        loginState = 1;
        // Depends on authListener, which is created in initSdks; on a first start that step is
        // skipped and the listener is still null here.
        this.authHelper = PhoneNumberAuthHelper.getInstance(this.getApplicationContext(), this.authListener);
        PhoneNumberAuthHelper envHelper = this.authHelper;
        if (envHelper != null) {
            envHelper.checkEnvAvailable(2);
        }

        PhoneNumberAuthHelper tokenHelper = this.authHelper;
        if (tokenHelper != null) {
            // Asks for the login token with a 5000 ms timeout.
            tokenHelper.getLoginToken(this, 5000);
        }

        if (SeriesMode.instance == null) {
            SeriesMode.instance = new SeriesMode(21);
        }

        SeriesMode stackHolder;
        Activity currentAct;
        // Takes the last entry of the shared activity stack as the current activity, so the stack
        // must not be empty here because lastElement throws on an empty Vector. If the holder or
        // the stack is null, currentAct stays null for the check below.
        findTop:
        {
            stackHolder = SeriesMode.instance;
            currentAct = null;
            if (stackHolder != null) {
                Vector activityStack = SeriesMode.activityStack;
                if (activityStack != null) {
                    currentAct = (Activity) activityStack.lastElement();
                    break findTop;
                }
            }
        }

        if (GeneralUtil.INSTANCE.isActExist(currentAct)) {
            // Dismisses and drops any earlier dialog before creating a new one, so repeated calls
            // do not leave several login dialogs open.
            if (this.loginDialog != null) {
                CommonDialog oldDialog = this.loginDialog;
                if (oldDialog != null) {
                    oldDialog.dismiss();
                }

                this.loginDialog = null;
            }

            this.loginDialog = new CommonDialog(currentAct, 0);
            CommonDialog newDialog = this.loginDialog;
            if (newDialog != null) {
                newDialog.show();
            }

        }
    }

    public final void initSdks() {
        // Until the first start is over, only analytics pre-initialisation runs; full analytics
        // init and the other SDKs wait for a later launch.
        if (!SPUtil.INSTANCE.getIsFirstStartApp()) {
            UMConfigure.setLogEnabled(false);
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", this.getChannel());
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
            UMConfigure.setProcessEvent(true);
            // The getChannel call inside preInit above has just saved the channel to preferences,
            // and init reads it back from there, so preInit must come first.
            UMConfigure.init(this, SPUtil.INSTANCE.getAPPChannel(), "YOUR_UMENG_APPKEY", 1, "");
            UMConfigure.getOaid(this, new AppCallbacks(1));
            LogU.INSTANCE.d("MobclickAgent友盟正式初始化");
        } else {
            UMConfigure.setLogEnabled(false);
            UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", this.getChannel());
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
            UMConfigure.setProcessEvent(true);
            LogU.INSTANCE.d("MobclickAgent友盟预初始化");
        }

        if (!SPUtil.INSTANCE.getIsFirstStartApp()) {
            Bugly.init(this.getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
            IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            if (wxApi != null) {
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
            }

            // startOneKeyLogin later passes this same listener to the auth helper.
            this.authListener = new DispatchHolder(1, this);
            this.authHelper = PhoneNumberAuthHelper.getInstance(this, this.authListener);
            PhoneNumberAuthHelper reporterHelper = this.authHelper;
            if (reporterHelper != null) {
                PnsReporter reporter = reporterHelper.getReporter();
                if (reporter != null) {
                    reporter.setLoggerEnable(false);
                }
            }

            PhoneNumberAuthHelper sdkHelper = this.authHelper;
            if (sdkHelper != null) {
                sdkHelper.setAuthSDKInfo("YOUR_AUTH_SDK_SECRET");
            }

            GeneralUtil.INSTANCE.getDevicesId();
        }

    }

    public final void initFCore() {
        // Any exception skips the remaining steps, including ContextHolder.init, and is logged,
        // leaving FCore partly configured.
        try {
            FCore.get().init(this);
            FCore.get().setAllowSystemInteraction(true);
            FCore.get().setAutoPreloadApplication(true);
            ContextHolder.INSTANCE.init(this);
            FCore.get().setBackToHome(true);
            FCore.get().setApplicationCallback(new SeriesMode(20));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        // The server the app talks to: this machine unless the setting names another.
        RetrofitUrlManager.getInstance().setGlobalDomain(System.getProperty("hidecalculator.api", "http://127.0.0.1:8765/"));
        // Restores the saved login flag and login bean before SDK setup, replacing the class-load
        // default of isLogin.
        isLogin = SPUtil.INSTANCE.getAppIsLogin();
        loginInfo = SPUtil.INSTANCE.getLoginInfoBean();
        this.initSdks();
    }
}
