/*
 * Gives activities a shared lifecycle. On create it sets up a main-looper handler, adds the
 * activity to SeriesMode's static activity stack, and builds the loading and confirm dialogs; on
 * destroy it undoes these steps. EventBus registration happens on each start and is dropped on
 * stop, unless eventBusEnabled keeps it until destroy. Bus events are routed by tag: a login event
 * starts an auth request from MainActivity, login success and logout call overridable hooks, and
 * any other tag goes to the subclass's handleMessageEvent. All activity results flow through the
 * one launcher created in the constructor.
 */
package com.tormetia.hidecalculator.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.contract.CommonActResultContract;
import com.tormetia.hidecalculator.event.LoginMessageEvent;
import com.tormetia.hidecalculator.util.LogU;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.AbstractCollection;
import java.util.LinkedHashMap;
import java.util.Stack;

import kotlin.jvm.internal.Ref.ObjectRef;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppHolder;
import unnamed.BaseHandlerCallback;
import unnamed.CallbackDispatcher;
import unnamed.ConfirmDialog;
import unnamed.FlowObserver;
import unnamed.LoadingDialog;
import unnamed.LoginAuthCallback;
import unnamed.LoginAuthErrorCallback;
import unnamed.LoginAuthRequest;
import unnamed.PaySuccessEvent;
import unnamed.SeriesMode;

/**
 * Base class for the app's activities.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Runs on the main looper; onDestroy clears all its pending messages.
     */
    public Handler handlerBase;
    public LoadingDialog loadingDialog;
    public ConfirmDialog lifecycleHelper;
    // When set, the EventBus registration is kept until the activity is destroyed instead of stopped
    public boolean eventBusEnabled;
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * registerForActivityResult has to run before the activity is started, so the launcher is
     * created during construction; onDestroy unregisters it.
     */
    public final ActivityResultLauncher resultLauncher;

    public BaseActivity() {
        this.resultLauncher = registerForActivityResult(
                new CommonActResultContract(), new CallbackDispatcher(3, this));
    }

    public final void startWithRequestCode(int requestCode, Intent intent) {
        // The launcher takes no request code, so the code travels in the intent as the
        // REQUEST_CODE extra.
        intent.putExtra("REQUEST_CODE", requestCode);
        this.resultLauncher.launch(intent);
    }

    public void onLoginOut() {
    }

    public void onLoginSuccess() {
    }

    public void onActivityResultHook(int requestCode, int resultCode, Intent intent) {
        // Forwards to the platform onActivityResult, so subclasses that override that method still
        // get results passed through this hook.
        onActivityResult(requestCode, resultCode, intent);
    }

    public void onResumeHook() {
    }

    public final void startForResult(Class<?> cls) {
        // Uses the same launcher as startWithRequestCode but adds no REQUEST_CODE extra.
        Intent intent = new Intent(this, cls);
        this.resultLauncher.launch(intent);
    }

    public final void startPage(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.handlerBase = new Handler(Looper.getMainLooper(), new BaseHandlerCallback(0, this));
        // SeriesMode's instance and its stack are created lazily on first use; the stack is static
        // and shared by every activity.
        if (SeriesMode.instance == null) {
            SeriesMode.instance = new SeriesMode(21);
        }
        if (SeriesMode.instance != null) {
            if (SeriesMode.activityStack == null) {
                SeriesMode.activityStack = new Stack<>();
            }
            AbstractCollection collection = SeriesMode.activityStack;
            if (collection != null) {
                // Each created activity is pushed here, and onDestroy removes it again.
                collection.add(this);
            }
        }
        this.loadingDialog = new LoadingDialog(this, 0);
        this.lifecycleHelper = new ConfirmDialog(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister happens here only when eventBusEnabled is set, because onStop skipped it
        // in that case.
        if (this.eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
        if (SeriesMode.instance == null) {
            SeriesMode.instance = new SeriesMode(21);
        }
        if (SeriesMode.instance != null) {
            AbstractCollection collection = SeriesMode.activityStack;
            if (collection != null) {
                collection.remove(this);
            }
            finish();
        }
        // Passing null removes every pending callback and message, so none of them runs after
        // destruction.
        this.handlerBase.removeCallbacksAndMessages(null);
        this.loadingDialog.dismiss();
        this.resultLauncher.unregister();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final PaySuccessEvent messageEvent) {
        // The event message may carry a login token, so only the tag is logged
        LogU.INSTANCE.e(String.valueOf(messageEvent.getTag()), "messageEvent");
        // LOGIN_EVENT is acted on only in MainActivity; any other activity drops it without
        // calling handleMessageEvent.
        if (TextUtils.equals("LOGIN_EVENT", messageEvent.getTag())) {
            if (this instanceof MainActivity) {
                BaseVMActivity baseVMActivity = (BaseVMActivity) this;
                BaseViewModel viewModel = baseVMActivity.getViewModel();
                // The cast gives access to the login type, and the message holds the token or code
                // that is sent with the request.
                LoginMessageEvent loginMessageEvent = (LoginMessageEvent) messageEvent;
                final Integer type = loginMessageEvent.getType();
                String message = messageEvent.getMessage();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                // ObjectRef lets the callback read the channel label set below; the label stays
                // empty for a null or unknown type.
                final ObjectRef objectRef = new ObjectRef();
                objectRef.element = "";
                // Type 1 is the one-click phone login, type 2 the WeChat login
                if (type != null && type.intValue() == 1) {
                    linkedHashMap.put("mb_token", message);
                    objectRef.element = "ali_auth";
                } else if (type != null && type.intValue() == 2) {
                    linkedHashMap.put("we_code", message);
                    objectRef.element = "wx_auth";
                }
                // The request map holds mb_token for type 1, we_code for type 2, and nothing for
                // any other type.
                FlowObserver.launch(viewModel, new LoginAuthRequest(linkedHashMap, null),
                        new LoginAuthCallback(objectRef, viewModel), LoginAuthErrorCallback.INSTANCE, true);
            }
        } else {
            if (TextUtils.equals("LOGIN_SUCCESS", messageEvent.getTag())) {
                // Closes the one-click login page and then clears its auth listener, each step
                // only if the app's helper exists, before calling onLoginSuccess.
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
            if (TextUtils.equals(messageEvent.getTag(), "LOGIN_OUT")) {
                onLoginOut();
                return;
            }
            // Any tag other than the three login tags reaches the subclass.
            handleMessageEvent(messageEvent);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
        // Page end is reported under the same simple class name that onResume used for page start,
        // so the two calls pair up.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus bus = EventBus.getDefault();
        boolean containsKey;
        // The check holds the bus lock. With eventBusEnabled set the activity is still in the map
        // after onStop, and the check keeps register from running for it again.
        synchronized (bus) {
            containsKey = bus.isRegistered(this);
        }
        if (!containsKey) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Without eventBusEnabled the activity receives events only while started; the next
        // onStart registers it again.
        if (!this.eventBusEnabled) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract void handleMessageEvent(PaySuccessEvent messageEvent);
}
