/*
 * Covers CalculatorAct's two start paths. With a stored password, the hint shows it and can be
 * closed, and typing its four digits opens MainActivity and finishes the calculator. Without one,
 * the calculator starts PasswordSetAct, where a four-digit password must be entered twice alike
 * before it is stored and SelectAppIconAct opens. Backend.start() runs at the top of each test,
 * before any activity is built.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.databinding.ActCaculatorBinding;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActTest {

    @Test
    public void storedPasswordTypedOpensTheSpaceAndTheHintCloses() throws Exception {
        Backend.start();
        SPUtil.INSTANCE.putDefaultPass("1234");
        ActivityController<CalculatorAct> controller = Robolectric.buildActivity(CalculatorAct.class).setup();
        CalculatorAct act = controller.get();
        ActCaculatorBinding binding = act.getBinding();
        // The hint text is read only after Backend.await reports passState as TRUE.
        assertTrue(Backend.await(() -> Boolean.TRUE.equals(act.passState.get())));
        assertEquals("您的密码是：1234 ，关闭后不再显示", binding.tvPassInfo.getText().toString());

        // Closing the hint hides the text view and also stores false for showing the hint.
        binding.viewClosePassInfo.performClick();
        assertEquals(View.GONE, binding.tvPassInfo.getVisibility());
        assertFalse(SPUtil.INSTANCE.getShowPasInfo());

        // The first three digits match only part of "1234" and start nothing. The fourth completes
        // the password and opens MainActivity.
        Keys.tap(binding.rvCaculatorBtns, "1", "2", "3");
        assertNull(shadowOf(act).getNextStartedActivity());
        Keys.tap(binding.rvCaculatorBtns, "4");
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
        controller.destroy();
    }

    @Test
    public void withoutPasswordTheFirstPasswordIsSetTwiceThenTheIconPage() throws Exception {
        Backend.start();
        ActivityController<CalculatorAct> calculator = Robolectric.buildActivity(CalculatorAct.class).setup();
        Intent[] next = new Intent[1];
        // The started intent is captured inside the lambda through a one-element array, because
        // the lambda can only capture effectively final locals.
        assertTrue(Backend.await(() -> (next[0] = shadowOf(calculator.get()).getNextStartedActivity()) != null));
        assertEquals(PasswordSetAct.class.getName(), next[0].getComponent().getClassName());
        calculator.destroy();

        // PasswordSetAct is built from the captured intent, so it sees the same extras the
        // calculator sent.
        ActivityController<PasswordSetAct> controller = Robolectric.buildActivity(PasswordSetAct.class, next[0]).setup();
        PasswordSetAct act = controller.get();
        Keys.tap(act.getBinding().rvKeyboard, "1", "2", "3");
        // After three digits the third slot shows a dot, not the digit.
        assertEquals("●", act.getBinding().tv3.getText().toString());
        Keys.tap(act.getBinding().rvKeyboard, "4");
        // The first four digits only ask for confirmation. A different second entry, 5678, gives
        // the mismatch toast and stores nothing.
        assertEquals("请再次输入密码确认", Keys.toast());
        Keys.tap(act.getBinding().rvKeyboard, "5", "6", "7", "8");
        assertEquals("两次输入的密码不一致，请重新设置", Keys.toast());
        assertNull(SPUtil.INSTANCE.getDafaultPass());

        // After the mismatch, eight taps set 1234 and confirm it, which stores it and moves on to
        // the icon page.
        Keys.tap(act.getBinding().rvKeyboard, "1", "2", "3", "4", "1", "2", "3", "4");
        assertEquals("1234", SPUtil.INSTANCE.getDafaultPass());
        assertEquals(SelectAppIconAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
