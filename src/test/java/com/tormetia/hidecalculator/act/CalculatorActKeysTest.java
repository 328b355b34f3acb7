/*
 * Runs one Robolectric test per row of cases(). Each row's space-separated keys are tapped in
 * order on a fresh CalculatorAct through Keys.tap. Then the display text and the latest toast, or
 * null when none was shown, are compared with the row.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;

import com.tormetia.hidecalculator.databinding.ActCaculatorBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The calculator's keys and `=` (CalculatorAct.evaluate): keys tapped, display read. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class CalculatorActKeysTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0} -> {1}")
    public static List<Object[]> cases() {
        // Division binds before subtraction: 8 - 6 ÷ 4 gives 8 - 1.5 = 6.5. The error text stays
        // after a following digit. Twelve digits stop at eleven with a length-limit toast. Leading
        // zeros are dropped, but a 0 before an operator stays. A second operator replaces the
        // first. "%" turns 50 into 0.5. An extra "." in 2.5 is ignored, so 1.5 + 2.5 = 4.
        return Arrays.asList(new Object[][]{
                {"2 + 3 × 4 =", "14", null},
                {"8 - 6 ÷ 4 =", "6.5", null},
                {"2 ÷ 3 =", "0.666666667", null},
                {"7 ÷ 0 = 5", "不能除以0", null},
                {"1 2 3 4 5 6 7 8 9 0 1 2", "12345678901", "长度超限"},
                {"0 0 5", "5", null},
                {"0 + 5", "0+5", null},
                {"5 + × 2 =", "10", null},
                {"5 -= + 3 =", "-2", null},
                {"2 0 0 + 5 0 %", "200+0.5", null},
                {"1 . 5 + 2 . 5 . =", "4", null},
                {"5 -= - 3 -=", "5-3", null},
        });
    }

    /**
     * One row of cases(): the key labels, the expected display, and the expected toast, which is
     * null when no toast should appear.
     */
    private final String keys;
    private final String display;
    private final String toast;

    public CalculatorActKeysTest(String keys, String display, String toast) {
        this.keys = keys;
        this.display = display;
        this.toast = toast;
    }

    @Test
    public void keysShowTheResult() {
        ActivityController<CalculatorAct> controller = Robolectric.buildActivity(CalculatorAct.class).setup();
        ActCaculatorBinding binding = controller.get().getBinding();

        // Labels are split on single spaces, so a multi-character label such as "-=" is tapped as
        // one key.
        Keys.tap(binding.rvCaculatorBtns, keys.split(" "));

        assertEquals(display, binding.tvInput.getText().toString());
        assertEquals(toast, Keys.toast());
        controller.destroy();
    }
}
