/*
 * Opens MainActivity against the local server, past the first start, and checks two things on it:
 * the cover guide with tab switching, and that permission results reach the page that asked for
 * them. Each test gets a fresh activity from open, and close destroys it.
 */
package com.tormetia.hidecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tormetia.hidecalculator.act.AllImageVideoFileAct;
import com.tormetia.hidecalculator.act.AllLocalAppAct;
import com.tormetia.hidecalculator.frm.HomeFM;
import com.tormetia.hidecalculator.frm.MyFM;
import com.tormetia.hidecalculator.frm.VipFM;
import com.tormetia.hidecalculator.frm.YSFM;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;


@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void open() throws Exception {
        Backend.start();
        // past the first start, as after the agreement: the engine is set up
        SPUtil.INSTANCE.putIsFirstStartApp(false);
        App.instance.initFCore();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        controller.destroy();
    }

    @Test
    public void coverGuideClosesAndTabsSwitchThePages() {
        // The cover stays hidden until the tab bar is shown. Making tabGroup visible brings it up,
        // and a tap on the guide image hides it again.
        assertEquals(View.GONE, main.findViewById(R.id.viewCover).getVisibility());
        // as the first import of an app shows it
        main.getBinding().tabGroup.setVisibility(View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.viewCover).getVisibility());
        main.findViewById(R.id.ivCoverGuide).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.viewCover).getVisibility());

        // tabs and pages pair by index, and the run ends on the home tab, so going back to the
        // first page is checked too. Each step reads the fragment at the pager's current item and
        // requires it to be resumed, not only selected.
        int[] tabs = {R.id.rl_tab_2, R.id.rl_tab_3, R.id.rl_tab_my, R.id.rl_tab_home};
        Class<?>[] pages = {VipFM.class, YSFM.class, MyFM.class, HomeFM.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            int shown = main.getBinding().viewPager.getCurrentItem();
            assertEquals(pages[i], main.getFragments().get(shown).getClass());
            assertTrue(main.getFragments().get(shown).isResumed());
        }
    }

    @Test
    public void resultsReachThePageThatAskedForThem() {
        // With shared storage and the all-files permission in place, code 3003 must lead to
        // AllLocalAppAct and code 3001 to AllImageVideoFileAct.
        ShadowEnvironment.addExternalDir("sd");
        shadowOf(main.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        assertEquals(AllLocalAppAct.class.getName(), resultFor(3003));
        assertEquals(AllImageVideoFileAct.class.getName(), resultFor(3001));
    }

    /** Launches a request through the activity's result launcher, answers it, returns what the page opens. */
    private String resultFor(int requestCode) {
        ShadowActivity shadow = shadowOf(main);
        main.startWithRequestCode(requestCode, new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION"));
        Intent asked = shadow.getNextStartedActivityForResult().intent;
        // The launch also sits in the started-activity queue. Taking it off here leaves the
        // activity opened after the result as the next entry read below. The result is sent with
        // code 0 and no data.
        shadow.getNextStartedActivity();
        shadow.receiveResult(asked, 0, null);
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getNextStartedActivity().getComponent().getClassName();
    }
}
