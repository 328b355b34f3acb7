/*
 * Checks that the FAQ page falls back to its bundled questions when the server cannot be reached,
 * and that each row's answer opens and shuts on tap. The request is pointed at a refused port. The
 * test then waits until the view model's coroutine job has no running children, meaning the failed
 * request has finished, before it reads the adapter.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

@RunWith(RobolectricTestRunner.class)
public class UsuallQuesActTest {

    /**
     * Measures and lays out the list at a fixed 720 by 6000 pixels so that rows exist as view
     * holders; without a layout pass, findViewHolderForAdapterPosition has nothing bound to
     * return. The helper is called afresh after each click, so it reads the row as bound after
     * that click.
     */
    private static View row(UsuallQuesAct act, int position) {
        RecyclerView rv = act.getBinding().rvQues;
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void bundledQuestionsShowAndExpandWhileTheServerIsAway() throws Exception {
        // try-with-resources closes the socket once its port has been read, leaving a free port
        // where connection attempts are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        ActivityController<UsuallQuesAct> controller = Robolectric.buildActivity(UsuallQuesAct.class).setup();
        UsuallQuesAct act = controller.get();
        Job requests = JobKt.getJob(ViewModelKt.getViewModelScope(act.getViewModel()).getCoroutineContext());
        assertTrue(Backend.await(() -> !requests.getChildren().iterator().hasNext()));

        // 11 is the number of bundled questions the page shows when no server answer arrives.
        assertEquals(11, act.quesAdapter.getData().size());
        View answer = row(act, 1).findViewById(R.id.tvAnswer);
        assertEquals(View.GONE, answer.getVisibility());
        row(act, 1).findViewById(R.id.tv_expand_list).performClick();
        assertEquals(View.VISIBLE, row(act, 1).findViewById(R.id.tvAnswer).getVisibility());
        row(act, 1).findViewById(R.id.tv_expand_list).performClick();
        assertEquals(View.GONE, row(act, 1).findViewById(R.id.tvAnswer).getVisibility());
        controller.destroy();
    }
}
