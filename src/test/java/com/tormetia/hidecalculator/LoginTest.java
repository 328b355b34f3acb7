/*
 * Each test opens MainActivity on the My page against the local server and drives one way of
 * logging in or out, then checks App's session fields, what SPUtil stored and the My header. open
 * does the set-up a device has after the agreement and keeps the header view; close destroys the
 * activity and clears the static session so that no test starts logged in. Login answers arrive
 * asynchronously, so tests wait with Backend.await before asserting.
 */
package com.tormetia.hidecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.tormetia.hidecalculator.act.LoginAct;
import com.tormetia.hidecalculator.act.SettingAct;
import com.tormetia.hidecalculator.beans.LoginResponBean;
import com.tormetia.hidecalculator.event.LoginMessageEvent;
import com.tormetia.hidecalculator.frm.MyFM;
import com.tormetia.hidecalculator.util.GeneralUtil;
import com.tormetia.hidecalculator.util.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** One-key, WeChat and account sessions against the replacement server, kept over a restart, ended by logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View header;

    @Before
    public void open() throws Exception {
        Backend.start();
        // past the first start, as after the agreement: the SDKs (phone-number auth) and the engine are set up
        SPUtil.INSTANCE.putIsFirstStartApp(false);
        App.instance.initSdks();
        App.instance.initFCore();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The My tab is fragment index 3. Its list is measured and laid out by hand at 720 by 4000
        // px so that the RecyclerView creates its rows and the header at adapter position 0 has a
        // view holder.
        main.findViewById(R.id.rl_tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ((MyFM) main.getFragments().get(3)).getBinding().rvMy;
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        header = rv.findViewHolderForAdapterPosition(0).itemView;
    }

    @After
    public void close() {
        controller.destroy();
        // App's session fields are static and outlive the activity, and failCode makes one-key
        // login fail, so both are reset here for the next test.
        PhoneNumberAuthHelper.failCode = null;
        App.isLogin = false;
        App.isReady = false;
        App.loginInfo = null;
        App.token = null;
    }

    @Test
    public void oneKeyLoginStoresTheSessionAndRefreshesMy() throws Exception {
        header.findViewById(R.id.viewLoginClick).performClick();

        // The tap starts one-key login, and App.isLogin turning true ends the wait. After that,
        // the stored bean must match the in-memory session, and the header must show "ID：", with
        // its full-width colon, before the id.
        assertTrue(Backend.await(() -> App.isLogin));
        LoginResponBean stored = SPUtil.INSTANCE.getLoginInfoBean();
        assertTrue(SPUtil.INSTANCE.getAppIsLogin());
        assertEquals(App.loginInfo.getUser_id(), stored.getUser_id());
        assertEquals(App.token, stored.getToken());
        TextView userId = header.findViewById(R.id.tvUserId);
        assertEquals(View.VISIBLE, userId.getVisibility());
        assertEquals("ID：" + stored.getUser_id(), userId.getText().toString());
    }

    @Test
    public void oneKeyLoginAfterLogoutIsTheSameAccount() throws Exception {
        header.findViewById(R.id.viewLoginClick).performClick();
        assertTrue(Backend.await(() -> App.isLogin));
        String userId = App.loginInfo.getUser_id();
        ActivityController<SettingAct> settings = Robolectric.buildActivity(SettingAct.class).setup();
        settings.get().findViewById(R.id.btn_login_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settings.destroy();
        // The session must be gone before the second tap, or the same-account check could pass
        // without a new login.
        assertFalse(App.isLogin);

        Thread.sleep(1600); // a second tap within 1.5 s counts as the same tap
        header.findViewById(R.id.viewLoginClick).performClick();
        assertTrue(Backend.await(() -> App.isLogin));
        assertEquals(userId, App.loginInfo.getUser_id());
    }

    @Test
    public void refusedTokenOpensTheAccountLogin() {
        // With this failure code set, the tap opens LoginAct for an account login, and App stays
        // logged out.
        PhoneNumberAuthHelper.failCode = "600008";
        header.findViewById(R.id.viewLoginClick).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(LoginAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(App.isLogin);
    }

    @Test
    public void weChatCodeLogsInThroughTheSameCall() throws Exception {
        // nanoTime makes the code different on every run. The event carries it in as a WeChat
        // code, and the test waits for the login call to store the session.
        EventBus.getDefault().post(new LoginMessageEvent("LOGIN_EVENT", "wx-code-" + System.nanoTime(), 2));

        assertTrue(Backend.await(() -> App.isLogin));
        assertEquals(App.loginInfo.getUser_id(), SPUtil.INSTANCE.getLoginInfoBean().getUser_id());
    }

    @Test
    public void restartKeepsTheSession() {
        GeneralUtil.INSTANCE.loginSuccess(new LoginResponBean("tk1", true, "100042", "老王", "2099-01-01"), "ali_auth");
        // loginSuccess has stored the session. Wiping only the in-memory fields leaves storage as
        // the sole source, so the application's onCreate must read it back.
        App.isLogin = false;
        App.loginInfo = null;

        RuntimeEnvironment.getApplication().onCreate();

        assertTrue(App.isLogin);
        assertEquals("100042", App.loginInfo.getUser_id());
    }

    @Test
    public void logoutFromSettingsClearsTheSession() {
        GeneralUtil.INSTANCE.loginSuccess(new LoginResponBean("tk2", false, "100043", "小李", ""), "ali_auth");
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<SettingAct> settings = Robolectric.buildActivity(SettingAct.class).setup();
        View logout = settings.get().findViewById(R.id.btn_login_out);
        assertEquals(View.VISIBLE, logout.getVisibility());

        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(App.isLogin);
        assertNull(App.loginInfo);
        assertFalse(SPUtil.INSTANCE.getAppIsLogin());
        assertNull(SPUtil.INSTANCE.getLoginInfoBean());
        // The user id row of the My header goes GONE once no user is logged in, and the settings
        // screen finishes itself after logout.
        assertEquals(View.GONE, header.findViewById(R.id.tvUserId).getVisibility());
        assertTrue(settings.get().isFinishing());
        settings.destroy();
    }
}
