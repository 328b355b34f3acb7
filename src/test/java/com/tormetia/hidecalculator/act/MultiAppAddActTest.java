/*
 * Two checks on the add-copies screen at a fixed 360×760 dp xhdpi configuration. The first
 * installs twelve apps named "A app" to "L app". It touches the side index in the middle of one
 * band and checks that the list scrolled so that letter's group is the last fully visible row. The
 * second binds one MultiSingleAppAdapter row twice for two different apps and reads its plus and
 * minus drawables to check that the second binding replaces the first.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.DeviceApps;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.adp.MultiSingleAppAdapter;
import com.tormetia.hidecalculator.beans.LocalAppNumBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tormetia.hidecalculator.widget.sideix.BubbleScroller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class MultiAppAddActTest {

    @Test
    public void touchingALetterOfTheSideIndexScrollsToItsGroup() throws Exception {
        DeviceApps.device();
        // Twelve installs, A to L, each with its own first letter and so its own group.
        for (char letter = 'A'; letter <= 'L'; letter++) {
            DeviceApps.install("com.x." + letter, letter + " app", false);
        }
        ActivityController<MultiAppAddAct> controller = Robolectric.buildActivity(MultiAppAddAct.class).setup();
        MultiAppAddAct act = controller.get();
        assertTrue(Backend.await(() -> act.getScrollAdapter() != null));
        BubbleScroller index = act.getBinding().scroller;
        // K is the eleventh of A to L, yet sits at index 11, so the index holds one entry ahead of
        // the letters.
        assertEquals("K", act.getScrollAdapter().getTitleAt(11));

        long now = SystemClock.uptimeMillis();
        // This is the centre of band 11 when the index height is split evenly among its entries.
        // For example, a height of 1300 px with 13 entries gives 11.5 × 100 = 1150.
        float y = 11.5f * index.getHeight() / act.getScrollAdapter().size();
        index.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Advances the main looper by 100 ms so the scroll posted from the touch runs before the
        // visible rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int last = ((LinearLayoutManager) act.getBinding().recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        assertEquals("K", act.getAddAppAdapter().getData().get(last).getType());
        controller.destroy();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, as recorded by
     * Robolectric's shadow.
     */
    private static int art(BaseViewHolder row, int id) {
        return shadowOf(((ImageView) row.getView(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aRowReboundToAnotherAppShowsOnlyThatAppsLimit() {
        MultiSingleAppAdapter adapter = new MultiSingleAppAdapter();
        adapter.setList(Arrays.asList(new LocalAppNumBean("A app", "com.x.a", null, null, true, 9),
                new LocalAppNumBean("B app", "com.x.b", null, null, true, 0)));
        // One view holder is created once and bound twice, as a RecyclerView does when it reuses a
        // row.
        BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        // Bound to the first app (last argument 9), the plus icon shows gray_add.
        assertEquals(R.mipmap.gray_add, art(row, R.id.ivPlus));
        // the same row, recycled for an app with no copies
        adapter.onBindViewHolder(row, 1);
        // Rebound to the second app (last argument 0), the minus icon shows gray_min and the plus
        // icon shows blue_plus, so none of the first binding's state remains.
        assertEquals(R.mipmap.gray_min, art(row, R.id.ivMin));
        assertEquals(R.mipmap.blue_plus, art(row, R.id.ivPlus));
    }
}
