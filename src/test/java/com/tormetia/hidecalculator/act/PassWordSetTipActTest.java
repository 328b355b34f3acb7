/*
 * Tests PassWordSetTipAct's change and cancel buttons with a stored password. Change opens
 * PasswordChangeAct in mode 1, where the old password must be entered before a new one is typed
 * twice and stored. Cancel, once its dialog is confirmed, clears the stored password and hides
 * itself, after which change opens PasswordChangeAct in mode 2. Each activity has its own
 * controller, destroyed at the end.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.databinding.ActPasswordSetTipBinding;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PassWordSetTipActTest {

    @Test
    public void changeChecksTheOldPasswordThenStoresTheNewOne() {
        SPUtil.INSTANCE.putDefaultPass("1234");
        ActivityController<PassWordSetTipAct> tip = Robolectric.buildActivity(PassWordSetTipAct.class).setup();
        tip.get().getBinding().tvChangePass.performClick();
        Intent next = shadowOf(tip.get()).getNextStartedActivity();
        // With a password stored, change passes mode 1 in OPEN_CHAGE_PASS_ACT_TYPE.
        assertEquals(1, next.getIntExtra("OPEN_CHAGE_PASS_ACT_TYPE", 1));
        tip.destroy();

        // PasswordChangeAct is built from the captured intent so it receives the mode.
        ActivityController<PasswordChangeAct> controller = Robolectric.buildActivity(PasswordChangeAct.class, next).setup();
        PasswordChangeAct act = controller.get();
        assertEquals("旧密码验证", act.getBinding().tvTitle.getText().toString());
        // A wrong old password only shows the wrong-password toast. The right one switches the
        // title to new-password setup.
        Keys.tap(act.getBinding().rvKeyboard, "4", "3", "2", "1");
        assertEquals("密码错误", Keys.toast());
        Keys.tap(act.getBinding().rvKeyboard, "1", "2", "3", "4");
        assertEquals("新密码设置", act.getBinding().tvTitle.getText().toString());
        // The new password is typed twice, stored in place of 1234, and the screen finishes.
        Keys.tap(act.getBinding().rvKeyboard, "5", "6", "7", "8", "5", "6", "7", "8");
        assertEquals("5678", SPUtil.INSTANCE.getDafaultPass());
        assertTrue(act.isFinishing());
        controller.destroy();
    }

    @Test
    public void cancelAfterConfirmClearsThePasswordAndSetOpensTypeTwo() {
        SPUtil.INSTANCE.putDefaultPass("1234");
        ActivityController<PassWordSetTipAct> controller = Robolectric.buildActivity(PassWordSetTipAct.class).setup();
        ActPasswordSetTipBinding binding = controller.get().getBinding();
        binding.tvCacelPass.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only confirming the dialog clears the password. The looper is idled so the resulting
        // work runs before the checks.
        dialog.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(SPUtil.INSTANCE.getDafaultPass());
        // With no password left, the cancel button is hidden and change switches to mode 2.
        assertEquals(View.GONE, binding.tvCacelPass.getVisibility());
        binding.tvChangePass.performClick();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(PasswordChangeAct.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("OPEN_CHAGE_PASS_ACT_TYPE", 1));
        controller.destroy();
    }
}
