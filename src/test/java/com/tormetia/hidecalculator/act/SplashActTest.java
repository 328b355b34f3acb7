/*
 * Checks both launch paths of SplashAct without any server: a first start, where the agreement
 * dialog must be accepted, and a later start, where a pending launcher-icon choice stored in
 * SPUtil is applied. Both paths end by starting CalculatorAct. The main looper is idled after
 * setup and after the tap, so work queued on it runs before the assertions read the dialog or the
 * started intent.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActTest {

    @Test
    public void firstStartAgreementOpensTheCalculator() {
        ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
        SplashAct splash = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // Agreeing clears the first-start flag. The later-start test sets that flag to false by
        // hand instead.
        dialog.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SPUtil.INSTANCE.getIsFirstStartApp());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CalculatorAct.class.getName(), next.getComponent().getClassName());
        controller.destroy();
    }

    @Test
    public void laterStartAppliesThePendingIconAndOpensTheCalculator() {
        SPUtil.INSTANCE.putIsFirstStartApp(false);
        // Pending position 3 maps to the ".calculator4" component. The checks below expect that
        // alias enabled, and SplashAct and ".calculator2" disabled.
        SPUtil.INSTANCE.putNewAppPosition(3);

        ActivityController<SplashAct> controller = Robolectric.buildActivity(SplashAct.class).setup();
        SplashAct splash = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        PackageManager pm = splash.getPackageManager();
        String pkg = splash.getPackageName();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".calculator4")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".act.SplashAct")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".calculator2")));
        // After the icon is applied, the pending position moves into the current one and the
        // pending slot becomes -1.
        assertEquals(3, SPUtil.INSTANCE.getCurrentEnableAppPositon());
        assertEquals(-1, SPUtil.INSTANCE.getNewAppPosition());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(CalculatorAct.class.getName(), next.getComponent().getClassName());
        controller.destroy();
    }
}
