/*
 * Tests the My page, fragment 3 of MainActivity, reached by tapping its tab. It covers menu rows
 * that open pages, a header that follows App's static session, and a push switch stored in SPUtil.
 * row lays the list out so view holders can be found by position. open taps a view and also starts
 * the page it opened, to check that the page starts. texts flattens a view tree into text for
 * containment checks. The session fields are cleared after each test.
 */
package com.tormetia.hidecalculator.frm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.act.ContactServiceAct;
import com.tormetia.hidecalculator.act.SettingAct;
import com.tormetia.hidecalculator.act.UsuallQuesAct;
import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.act.WebUrlAct;
import com.tormetia.hidecalculator.beans.LoginResponBean;
import com.tormetia.hidecalculator.util.GeneralUtil;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyFMTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private MyFM my;

    @Before
    public void open() throws Exception {
        Backend.start();
        // past the first start, as after the agreement: the engine is set up
        SPUtil.INSTANCE.putIsFirstStartApp(false);
        App.instance.initFCore();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The My page is created by tapping its tab. Idling lets the pager settle before fragment
        // 3 is read.
        main.findViewById(R.id.rl_tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        my = (MyFM) main.getFragments().get(3);
    }

    @After
    public void close() {
        controller.destroy();
        App.isLogin = false;
        App.isReady = false;
        App.loginInfo = null;
    }

    /**
     * The fixed 720 by 4000 layout binds every row, from the header at 0 to settings at 6, so each
     * can be found by adapter position.
     */
    private View row(int position) {
        RecyclerView rv = my.getBinding().rvMy;
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent open(View view) throws Exception {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // the page itself starts and shows
        Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().destroy();
        return next;
    }

    /**
     * Walks depth-first: each TextView contributes its text plus "|", and other leaves contribute
     * nothing. Example: a header holding "小明" then "ID：100007" gives "小明|ID：100007|", so checks
     * that include the trailing bar match whole texts. Buttons and switches count as TextViews
     * here.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    @Test
    public void menuRowsOpenTheirPages() throws Exception {
        // Rows 1 to 3, 5 and 6 open pages. Row 0 is the header and row 4 is the push switch.
        assertEquals(ContactServiceAct.class.getName(), open(row(1)).getComponent().getClassName());
        Intent agreement = open(row(2));
        assertEquals(WebUrlAct.class.getName(), agreement.getComponent().getClassName());
        // Both agreement rows open WebUrlAct, passing the URL and title as extras.
        assertEquals(GeneralUtil.INSTANCE.getYHXY(), agreement.getStringExtra("WEB_URL"));
        assertEquals("用户协议", agreement.getStringExtra("TITLE_TEXT"));
        Intent privacy = open(row(3));
        assertEquals(GeneralUtil.INSTANCE.getYSZC(), privacy.getStringExtra("WEB_URL"));
        assertEquals("隐私协议", privacy.getStringExtra("TITLE_TEXT"));
        assertEquals(UsuallQuesAct.class.getName(), open(row(5)).getComponent().getClassName());
        assertEquals(SettingAct.class.getName(), open(row(6)).getComponent().getClassName());
    }

    @Test
    public void headerFollowsTheSessionAndOpensVip() throws Exception {
        View header = row(0);
        // Logged out, the header shows the login prompt and hides the id row.
        assertTrue(texts(header).contains("点击登录|"));
        assertEquals(View.GONE, header.findViewById(R.id.tvUserId).getVisibility());

        App.isLogin = true;
        App.isReady = true;
        // The bean's id, name and expiry reappear in the header text checked below.
        App.loginInfo = new LoginResponBean("t", true, "100007", "小明", "2099-01-01");
        // Called by hand so the fragment re-reads the session fields just set.
        my.onResume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(header).contains("小明|ID：100007|"));
        assertTrue(texts(header).contains("会员到期：2099-01-01|会员中心|"));
        assertEquals(View.VISIBLE, header.findViewById(R.id.tvUserId).getVisibility());
        // A long press on the id copies the bare number, without its "ID：" prefix, to the
        // clipboard.
        header.findViewById(R.id.tvUserId).performLongClick();
        assertEquals("100007", ClipboardUtils.getText().toString());
        assertEquals(VipAct.class.getName(), open(header.findViewById(R.id.viewOpenVipOrCenter)).getComponent().getClassName());
    }

    @Test
    public void headerKeepsTheIdRowWhenMainActivityIsRecreated() {
        App.isLogin = true;
        App.loginInfo = new LoginResponBean("t", false, "100008", "小红", "");
        my.onResume();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate rebuilds MainActivity from saved state. The fragment found earlier belongs to
        // the old activity, so it is looked up again.
        controller.recreate();
        main = controller.get();
        main.findViewById(R.id.rl_tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the pager shows the page the fragment manager restored (ViewPager2 tags it "f3")
        my = (MyFM) main.getSupportFragmentManager().findFragmentByTag("f3");
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tvUserId).getVisibility());
    }

    @Test
    public void pushSwitchIsStored() {
        Switch push = row(4).findViewById(R.id.switch_tip);
        // The switch starts on with nothing stored, and one tap stores false.
        assertTrue(push.isChecked());
        push.performClick();
        assertFalse(SPUtil.INSTANCE.getMessagePushState());
    }
}
