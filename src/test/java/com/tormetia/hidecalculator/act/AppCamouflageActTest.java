/*
 * Checks that AppCamouflageAct's pick button depends on a stored password. With one set, the icon
 * dialog opens and the chosen icon's index is saved as the new app position. Without one, a prompt
 * leads to PasswordChangeAct in mode 2 and no position is saved. Each test builds and destroys its
 * own activity, and stored values are read through SPUtil.INSTANCE.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppCamouflageActTest {

    @Test
    public void choosingIconFourStoresPositionThree() {
        // The password is stored before the activity is built, so the tap takes the icon-dialog
        // path instead of the prompt.
        SPUtil.INSTANCE.putDefaultPass("1234");
        ActivityController<AppCamouflageAct> controller = Robolectric.buildActivity(AppCamouflageAct.class).setup();
        AppCamouflageAct act = controller.get();
        act.getBinding().tvPick.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(act.pickIconDialog.isShowing());

        RecyclerView icons = act.pickIconDialog.findViewById(R.id.rvAppIons);
        // Nine icon rows are laid out. Tapping child 3, the fourth icon, stores its zero-based
        // index 3.
        assertEquals(9, icons.getChildCount());
        icons.getChildAt(3).performClick();
        act.pickIconDialog.findViewById(R.id.tvConfirm).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(3, SPUtil.INSTANCE.getNewAppPosition());
        // Confirming the choice leads to the tip dialog being shown.
        assertTrue(act.tipDialog.isShowing());
        controller.destroy();
    }

    @Test
    public void withoutPasswordItAsksForOneFirst() {
        ActivityController<AppCamouflageAct> controller = Robolectric.buildActivity(AppCamouflageAct.class).setup();
        AppCamouflageAct act = controller.get();
        act.getBinding().tvPick.performClick();
        ShadowLooper.idleMainLooper();
        // With no password stored, the newest dialog is the prompt asking for a password lock
        // first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("要先设置密码锁才能使用该功能哦", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PasswordChangeAct.class.getName(), next.getComponent().getClassName());
        // Mode 2 is passed in OPEN_CHAGE_PASS_ACT_TYPE, and the stored position stays -1 because
        // no icon was chosen.
        assertEquals(2, next.getIntExtra("OPEN_CHAGE_PASS_ACT_TYPE", 1));
        assertEquals(-1, SPUtil.INSTANCE.getNewAppPosition());
        controller.destroy();
    }
}
