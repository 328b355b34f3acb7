/*
 * Checks SelectAppIconAct. The icon at the stored current position starts checked. Tapping another
 * icon stores its index as the new position and unchecks the old one. The start button then opens
 * MainActivity.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.beans.AppIconBean;
import com.tormetia.hidecalculator.databinding.ActSelectAppIconBinding;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectAppIconActTest {

    @Test
    public void currentIconCheckedChoiceStoredThenMainActivity() {
        // Position 2 is stored before the activity is built, so the third of the nine icons starts
        // checked.
        SPUtil.INSTANCE.putCurrentEnableAppPositon(2);
        ActivityController<SelectAppIconAct> controller = Robolectric.buildActivity(SelectAppIconAct.class).setup();
        SelectAppIconAct act = controller.get();
        ActSelectAppIconBinding binding = act.getBinding();
        assertEquals(9, binding.rvAppIcons.getChildCount());
        assertEquals(true, ((AppIconBean) act.iconAdapter.getData().get(2)).getChecked());

        // Tapping child 3 and idling the looper stores position 3 and clears the check on entry 2.
        binding.rvAppIcons.getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(3, SPUtil.INSTANCE.getNewAppPosition());
        assertEquals(false, ((AppIconBean) act.iconAdapter.getData().get(2)).getChecked());

        // Start opens MainActivity.
        binding.tvStart.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
    }
}
