/*
 * Exercises MultiAppAct's list of app instances together with MultiAppAddAct, which adds them.
 * setUp installs three apps, sets the all-app-info flag, and waits until the home list holds one
 * entry. add() opens MultiAppAddAct, taps plus once per label, confirms, and passes the 486 result
 * back through the saved request intent. The tests then check FCore installs, launching gated by
 * App.pendingList, and that a zero count installs nothing. tearDown clears the static
 * App.pendingList and App.itemList and destroys both controllers.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.DeviceApps;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.AllConfig.SurplusConfig.Surplus;
import com.tormetia.hidecalculator.beans.BoxAppBean;
import com.tormetia.hidecalculator.util.SPUtil;
import com.zenvolix.lib.FCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiAppActTest {
    private ActivityController<MultiAppAct> controller;
    private MultiAppAct act;
    /**
     * Set by openAdd and used by add() and tearDown. Every test opens the add screen, so tearDown
     * has a controller to destroy.
     */
    private ActivityController<MultiAppAddAct> adding;
    private Intent request;

    @Before
    public void setUp() throws Exception {
        DeviceApps.device();
        DeviceApps.install("com.c.notes", "Cloud Notes", false);
        DeviceApps.install("com.a.maps", "Alpha Maps", false);
        DeviceApps.install("com.b.chat", "Bravo Chat", false);
        // The all-app-info flag is stored before the activity is built.
        SPUtil.INSTANCE.putHasAllAppInfoPermission(true);
        controller = Robolectric.buildActivity(MultiAppAct.class).setup();
        act = controller.get();
        assertTrue(Backend.await(() -> act.homeAddedAdapter.getData().size() == 1));
    }

    @After
    public void tearDown() {
        App.pendingList = null;
        App.itemList.clear();
        adding.destroy();
        controller.destroy();
    }

    @Test
    public void twoCopiesOfOneAppAndOneOfAnotherAreListedPerApp() throws Exception {
        // Copies are numbered per package from 1: two of Alpha Maps give users 1 and 2, one of
        // Bravo Chat gives user 1. The entry with user -1 stays last.
        add("Alpha Maps", "Alpha Maps", "Bravo Chat");
        assertEquals(List.of("com.a.maps1", "com.a.maps2", "com.b.chat1", "com.add.app-1"), instances());
        // FCore has exactly the copies added: maps user 2 but not 3, and chat user 1 only.
        assertTrue(FCore.get().isInstalled("com.a.maps", 2));
        assertFalse(FCore.get().isInstalled("com.a.maps", 3));
        assertFalse(FCore.get().isInstalled("com.b.chat", 2));
    }

    @Test
    public void anInstanceLaunchesOnlyOnTriesOfTypeTwo() throws Exception {
        add("Bravo Chat");
        List<Surplus> tries = new ArrayList<>();
        // Only a type "1" entry with 5 left: tapping the instance opens VipAct and starts nothing
        // else.
        tries.add(new Surplus("1", 5));
        App.pendingList = tries;
        DeviceApps.item(act.getBinding().rvMultiApps, "Bravo Chat").performClick();
        assertEquals(VipAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(act).getNextStartedActivity());

        // After a type "2" entry with 1 left is added, the tap launches com.b.chat's Main
        // component. That entry drops to 0 while the type "1" entry keeps 5.
        tries.add(new Surplus("2", 1));
        DeviceApps.item(act.getBinding().rvMultiApps, "Bravo Chat").performClick();
        assertEquals(new ComponentName("com.b.chat", "com.b.chat.Main"), shadowOf(act).getNextStartedActivity().getComponent());
        assertEquals(0, tries.get(1).getSurplus_time());
        assertEquals(5, tries.get(0).getSurplus_time());
    }

    @Test
    public void aCountBackAtZeroInstallsNothing() throws Exception {
        MultiAppAddAct add = openAdd();
        // The first group row holds Alpha Maps, since A sorts first. One plus and two minus taps
        // bring its count back to zero.
        RecyclerView alpha = add.getBinding().recyclerView.getChildAt(0).findViewById(R.id.rvApps);
        alpha.getChildAt(0).findViewById(R.id.viewClickPlus).performClick();
        alpha.getChildAt(0).findViewById(R.id.viewClickMin).performClick();
        alpha.getChildAt(0).findViewById(R.id.viewClickMin).performClick();
        add.getBinding().tvAddMulApps.performClick();
        // Confirming with nothing chosen shows the toast, leaves the screen open, and installs no
        // copy.
        assertEquals("还有选择需要多开的应用哦！", DeviceApps.toast());
        assertFalse(add.isFinishing());
        assertFalse(FCore.get().isInstalled("com.a.maps", 1));
    }

    /** Adds one copy per label (a label given twice adds two) through MultiAppAddAct. */
    private void add(String... labels) throws Exception {
        // Every group list is searched for each label, and each match gets one plus tap, so a
        // repeated label adds one copy per repeat.
        MultiAppAddAct add = openAdd();
        RecyclerView groups = add.getBinding().recyclerView;
        for (String label : labels) {
            for (int i = 0; i < groups.getChildCount(); i++) {
                RecyclerView apps = groups.getChildAt(i).findViewById(R.id.rvApps);
                if (DeviceApps.shows(apps, label)) {
                    DeviceApps.item(apps, label).findViewById(R.id.viewClickPlus).performClick();
                }
            }
        }
        add.getBinding().tvAddMulApps.performClick();
        // MultiAppAddAct ends with result code 486. That result and its intent are handed to
        // MultiAppAct against the saved request intent.
        assertEquals(486, shadowOf(add).getResultCode());
        shadowOf(act).receiveResult(request, 486, shadowOf(add).getResultIntent());
        // the instances installed now may be launched without VIP once the list is read again
        assertTrue(Backend.await(() -> !act.loadingDialog.isShowing()
                && act.homeAddedAdapter.getData().stream().filter(BoxAppBean::getCanLaunch).count() == labels.length));
    }

    /**
     * Taps the add tile, idles so the start is recorded, and builds MultiAppAddAct from the
     * captured intent. It then waits for three group rows, one per installed app, since their
     * initials A, B and C differ.
     */
    private MultiAppAddAct openAdd() throws Exception {
        DeviceApps.item(act.getBinding().rvMultiApps, "添加应用").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(act).getNextStartedActivity();
        adding = Robolectric.buildActivity(MultiAppAddAct.class, request).setup();
        MultiAppAddAct add = adding.get();
        assertTrue(Backend.await(() -> add.getBinding().recyclerView.getChildCount() == 3));
        return add;
    }

    /**
     * Lists each instance as package plus user id, for example "com.a.maps2".
     */
    private List<String> instances() {
        List<String> list = new ArrayList<>();
        for (BoxAppBean app : act.homeAddedAdapter.getData()) {
            list.add(app.getPkg() + app.getUserID());
        }
        return list;
    }
}
