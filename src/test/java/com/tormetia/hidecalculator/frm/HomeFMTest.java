/*
 * Runs MainActivity with its Home page, fragment 0, and follows that page's two lists. The first
 * is the function tiles: the server's tools followed by three local ones. The second is the grid
 * of apps imported into the FCore engine. Importing goes through AllLocalAppAct, and pick hands
 * that activity's result back to MainActivity by hand, since Robolectric does not deliver results
 * between activities on its own. Launching an imported app spends a try from the server's
 * try_times entry of type "1". importAlphaMaps returns that live entry so tests can read or set
 * its count. App's static login, VIP and pendingList state is reset after each test.
 */
package com.tormetia.hidecalculator.frm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.DeviceApps;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.act.AllLocalAppAct;
import com.tormetia.hidecalculator.act.AppCamouflageAct;
import com.tormetia.hidecalculator.act.MultiAppAct;
import com.tormetia.hidecalculator.act.PassWordSetTipAct;
import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.beans.HomeUIBean;
import com.tormetia.hidecalculator.util.SPUtil;
import com.zenvolix.lib.FCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The Home tab as MainActivity hosts it (page 1), with three apps on the device. */
@RunWith(RobolectricTestRunner.class)
public class HomeFMTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFM home;

    @Before
    public void setUp() throws Exception {
        Backend.start();
        DeviceApps.device();
        // The third argument differs only for Bravo Chat, the app whose import fails in
        // anAppWhoseApkCannotBeCopiedIsNotImported.
        DeviceApps.install("com.c.notes", "Cloud Notes", true);
        DeviceApps.install("com.a.maps", "Alpha Maps", true);
        DeviceApps.install("com.b.chat", "Bravo Chat", false);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        home = (HomeFM) main.getFragments().get(0);
    }

    @After
    public void tearDown() {
        App.isLogin = false;
        App.isReady = false;
        App.pendingList = null;
        controller.destroy();
    }

    @Test
    public void tilesAreTheServersToolsThenTheLocalThreeEachOpeningItsPage() throws Exception {
        // More than three tiles means the server's tools have arrived on top of the three local
        // ones.
        assertTrue(Backend.await(() -> home.funcAdapter.getData().size() > 3));
        List<String> ids = new ArrayList<>();
        for (HomeUIBean tile : home.funcAdapter.getData()) {
            ids.add(tile.getId());
        }
        // The three local tiles end the list in this order, after however many tiles the server
        // sent.
        assertEquals(List.of("passwordSet", "iconCamouflage", "privateAlbum"), ids.subList(ids.size() - 3, ids.size()));
        RecyclerView tiles = home.getBinding().rvFuncs;
        // The child index is used as the adapter position, which holds while every tile is laid
        // out in order.
        ImageView serverIcon = tiles.getChildAt(ids.indexOf("multipleApp")).findViewById(R.id.ivFuncIcon);
        // the server's placeholder icon shows: its middle is painted
        assertTrue(Backend.await(() -> serverIcon.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) serverIcon.getDrawable()).getBitmap().getPixel(48, 48) != 0));
        // The last three children are the local tiles, so size - 3, - 2 and - 1 pick password,
        // camouflage and album.
        tiles.getChildAt(ids.size() - 3).performClick();
        assertEquals(PassWordSetTipAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tiles.getChildAt(ids.size() - 2).performClick();
        assertEquals(AppCamouflageAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The multipleApp tile is opened only after logging in here, so its check runs with a
        // session.
        App.isLogin = true;
        tiles.getChildAt(ids.indexOf("multipleApp")).performClick();
        assertEquals(MultiAppAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tiles.getChildAt(ids.size() - 1).performClick();
        // The album tile switches MainActivity's pager instead of starting an activity. Idling
        // lets the page change land before item 2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.getBinding().viewPager.getCurrentItem());
    }

    @Test
    public void permissionFirstThenAnImportedAppShowsInTheGridAndTheGuideOnce() throws Exception {
        // The tab group is hidden before any import. The first import shows it as a guide, which
        // ivCoverGuide dismisses.
        assertEquals(View.GONE, main.getBinding().tabGroup.getVisibility());
        DeviceApps.item(home.getBinding().rvAddApps, "添加应用").performClick();
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission.isShowing());
        // With the permission flag unset, the add tile asks first. Agreeing stores the flag, and
        // the app list opens afterwards.
        permission.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SPUtil.INSTANCE.getHasAllAppInfoPermission());

        pick("Alpha Maps");
        // Two items means the imported app plus the add entry, which stays in the grid. The
        // import's toast and its arrival in the grid are awaited together.
        assertTrue(Backend.await(() -> "导入成功".equals(DeviceApps.toast()) && home.addedAppsAdapter.getData().size() == 2));
        // Imported apps sit before the add entry, which the delete test shows to be "com.add.app".
        assertEquals("Alpha Maps", home.addedAppsAdapter.getData().get(0).getName());
        assertTrue(FCore.get().isInstalled("com.a.maps", 11));
        assertEquals(View.VISIBLE, main.getBinding().tabGroup.getVisibility());
        // The guide shows once: this flag turns false as it appears.
        assertFalse(SPUtil.INSTANCE.getHomeFirstInstallShow());
        main.getBinding().ivCoverGuide.performClick();
        assertEquals(View.GONE, main.getBinding().tabGroup.getVisibility());
    }

    @Test
    public void anAppWhoseApkCannotBeCopiedIsNotImported() throws Exception {
        // Setting the permission flag in advance skips the dialog, so the tap goes straight to the
        // app list.
        SPUtil.INSTANCE.putHasAllAppInfoPermission(true);
        DeviceApps.item(home.getBinding().rvAddApps, "添加应用").performClick();
        pick("Bravo Chat");
        // The failure toast carries a code in parentheses, and the grid keeps only the add entry.
        assertTrue(Backend.await(() -> "导入失败！(11)".equals(DeviceApps.toast())));
        assertFalse(FCore.get().isInstalled("com.b.chat", 11));
        assertEquals(1, home.addedAppsAdapter.getData().size());
    }

    @Test
    public void launchStartsTheAppAndSpendsOneTryOfANonVip() throws Exception {
        AllConfig.SurplusConfig.Surplus tries = importAlphaMaps();
        // tries is the same object App.pendingList holds, so the launch's decrement is visible
        // through it. Example: an entry at 3 before the tap reads 2 after com.a.maps/.Main starts.
        int before = tries.getSurplus_time();

        DeviceApps.item(home.getBinding().rvAddApps, "Alpha Maps").performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(new ComponentName("com.a.maps", "com.a.maps.Main"), started.getComponent());
        assertEquals(before - 1, tries.getSurplus_time());
    }

    @Test
    public void withNoTriesLeftVipActOpensUnlessVip() throws Exception {
        AllConfig.SurplusConfig.Surplus tries = importAlphaMaps();
        // With zero tries left and a login, the tap opens VipAct and starts nothing else, as the
        // assertNull confirms.
        tries.setSurplus_time(0);
        App.isLogin = true;

        DeviceApps.item(home.getBinding().rvAddApps, "Alpha Maps").performClick();
        assertEquals(VipAct.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(main).getNextStartedActivity());

        // isReady marks the user as a VIP, and then the same tap launches the app despite having
        // zero tries.
        App.isReady = true;
        DeviceApps.item(home.getBinding().rvAddApps, "Alpha Maps").performClick();
        assertEquals("com.a.maps", shadowOf(main).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void deleteAfterConfirmRemovesItFromGridAndEngine() throws Exception {
        importAlphaMaps();
        // A long press asks for confirmation, and nothing is removed until tv_confirm is tapped.
        DeviceApps.item(home.getBinding().rvAddApps, "Alpha Maps").performLongClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_confirm).performClick();
        assertTrue(Backend.await(() -> home.addedAppsAdapter.getData().size() == 1));
        assertEquals("com.add.app", home.addedAppsAdapter.getData().get(0).getPkg());
        assertFalse(FCore.get().isInstalled("com.a.maps", 11));
        // Deleting also removes the app's copy under the files directory's fcore/app folder.
        assertFalse(new File(main.getFilesDir(), "fcore/app/com.a.maps").exists());
    }

    /** Imports Alpha Maps through the list; returns the try_times entry of type "1" the server gave. */
    private AllConfig.SurplusConfig.Surplus importAlphaMaps() throws Exception {
        SPUtil.INSTANCE.putHasAllAppInfoPermission(true);
        DeviceApps.item(home.getBinding().rvAddApps, "添加应用").performClick();
        pick("Alpha Maps");
        // Waits for pendingList as well, because the loop below reads it and the config fetch and
        // the import finish independently.
        assertTrue(Backend.await(() -> home.addedAppsAdapter.getData().size() == 2 && App.pendingList != null));
        for (Object entry : App.pendingList) {
            if ("1".equals(((AllConfig.SurplusConfig.Surplus) entry).getType())) {
                return (AllConfig.SurplusConfig.Surplus) entry;
            }
        }
        // Reached only when the server sent no entry of type "1".
        throw new AssertionError("no try_times type 1");
    }

    /** The list the add tile opened: taps label there and hands its result back to MainActivity. */
    private void pick(String label) throws Exception {
        // Idling lets the add tile's start of AllLocalAppAct take place before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(AllLocalAppAct.class.getName(), request.getComponent().getClassName());
        // The list is built with the very request intent, so it sees the same extras MainActivity
        // sent.
        ActivityController<AllLocalAppAct> list = Robolectric.buildActivity(AllLocalAppAct.class, request).setup();
        RecyclerView groups = list.get().getBinding().rvAllApps;
        // More than one child means at least one group beyond child 0 is shown. The loop also
        // starts at 1, treating child 0 as holding no app list.
        assertTrue(Backend.await(() -> groups.getChildCount() > 1));
        for (int i = 1; i < groups.getChildCount(); i++) {
            RecyclerView apps = groups.getChildAt(i).findViewById(R.id.rvApps);
            if (DeviceApps.shows(apps, label)) {
                // Every group that shows label gets a tap. The tap sets the list's result and
                // finishes it, which the assertion below checks.
                DeviceApps.item(apps, label).performClick();
            }
        }
        assertTrue(list.get().isFinishing());
        // The list's code and intent are delivered to MainActivity under the same request, as a
        // real return from the list would.
        shadowOf(main).receiveResult(request, shadowOf(list.get()).getResultCode(), shadowOf(list.get()).getResultIntent());
        list.destroy();
    }
}
