/*
 * Tests the back-press offer of VipAct, which hosts VipFM. For a non-VIP, the back control shows
 * backDialog with the last plan chosen. From that dialog the user can order, leave for SplashAct,
 * or cancel with a result code. A VIP, marked by App.isReady, leaves without seeing the dialog.
 * Login goes through VipFMTest.login, and App's static session fields and the config cache are
 * cleared after each test.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.databinding.FmVipBinding;
import com.tormetia.hidecalculator.frm.VipFM;
import com.tormetia.hidecalculator.frm.VipFMTest;
import com.tormetia.hidecalculator.vm.VipFMVM;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VipActTest {
    private ActivityController<VipAct> controller;

    /**
     * Destroys controller without a null check, so each test must open the activity through
     * open().
     */
    @After
    public void reset() {
        controller.destroy();
        App.isLogin = false;
        App.token = null;
        App.loginInfo = null;
        App.isReady = false;
        App.pendingList = null;
        CacheDiskUtils.getInstance().remove("CACHE_VIP_JSON");
    }

    private VipAct open() throws Exception {
        Backend.start();
        controller = Robolectric.buildActivity(VipAct.class).setup();
        VipAct act = controller.get();
        // Returns only once the server's three plans are in the fragment's adapter, so the clicks
        // below find plan rows.
        assertTrue(Backend.await(() -> act.vipFragment.vipTypesAdapter.getData().size() == 3));
        return act;
    }

    @Test
    public void backOffersTheLastPlanAndTheChoiceContinuesOrLeaves() throws Exception {
        VipFMTest.login("back");
        VipAct act = open();
        FmVipBinding binding = (FmVipBinding) act.vipFragment.getMBinding();
        VipFMVM vm = (VipFMVM) act.vipFragment.getViewModel();
        // Row 0 is picked first, so the dialog's switch to type "3" shows as a change.
        binding.rvVipTypes.getChildAt(0).performClick();
        binding.cbAgreement.performClick();

        binding.viewBackClick.performClick();
        assertTrue(act.backDialog.isShowing());
        assertEquals("3", vm.selectedType.get());
        act.backDialog.findViewById(R.id.cbAli).performClick();
        act.backDialog.findViewById(R.id.tvKaitong).performClick();
        assertFalse(act.backDialog.isShowing());
        // Ordering from the dialog yields an order number prefixed "HC", and the pay type follows
        // the dialog's Alipay box.
        assertTrue(Backend.await(() -> vm.orderNo.startsWith("HC")));
        assertEquals("ali", vm.payType.get());

        binding.viewBackClick.performClick();
        act.backDialog.onBackPressed();
        // 100 ms of looper time lets the dialog's leave path finish the activity and start
        // SplashAct.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(act.isFinishing());
        assertEquals(SplashAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // The dialog is shown again by hand to reach its cancel button, which sets result code 206
        // on the activity.
        act.backDialog.show();
        act.backDialog.findViewById(R.id.tvCancel).performClick();
        assertEquals(206, shadowOf(act).getResultCode());
    }

    @Test
    public void aVipLeavesWithoutTheOffer() throws Exception {
        VipAct act = open();
        App.isReady = true;

        act.onBackPressed();

        assertFalse(act.backDialog.isShowing());
        assertTrue(act.isFinishing());
    }
}
