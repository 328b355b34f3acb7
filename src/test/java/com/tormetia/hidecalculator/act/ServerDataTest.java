/*
 * Drives SplashAct and UsuallQuesAct against the local Backend, or against a port that refuses
 * connections, and checks what each does with the server's answer. Splash's config fetch is
 * observed through App's static pendingList and the "CACHE_VIP_JSON" disk cache entry. The @After
 * method clears both, so one test's result cannot satisfy the next test's wait. The FAQ test reads
 * the adapter first and the laid-out rows second, since the rows follow the data.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/** Splash's config fetch and the FAQ list against the replacement server (stubs/backend). */
@RunWith(RobolectricTestRunner.class)
public class ServerDataTest {

    /**
     * Runs after each test. The splash test waits for pendingList to become non-null, so a list
     * left over from an earlier test would pass that wait at once.
     */
    @After
    public void reset() {
        App.pendingList = null;
        CacheDiskUtils.getInstance().remove("CACHE_VIP_JSON");
    }

    @Test
    public void splashKeepsTheServersTryTimesAndCachesTheConfig() throws Exception {
        Backend.start();
        SPUtil.INSTANCE.putIsFirstStartApp(false);
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();

        // The try_times entries arrive as plain Objects and are cast to Surplus. The expected
        // types are "1" then "2", in the order the server sent them.
        assertTrue(Backend.await(() -> App.pendingList != null));
        List<String> types = new ArrayList<>();
        for (Object entry : App.pendingList) {
            types.add(((AllConfig.SurplusConfig.Surplus) entry).getType());
        }
        assertEquals(Arrays.asList("1", "2"), types);
        // The same fetch writes the whole config to disk as JSON. Decoding it back must give the
        // three plans of vip_type.
        AllConfig cached = GsonUtils.fromJson(CacheDiskUtils.getInstance().getString("CACHE_VIP_JSON"), AllConfig.class);
        assertEquals(3, cached.getVip_type().getConfig().size());
        splash.pause().stop().destroy();
    }

    @Test
    public void splashGoesOnToTheCalculatorWhenTheServerIsDown() throws Exception {
        // Port 0 lets the OS pick a free port, and closing the socket at once leaves an address
        // where connections are refused, so the config request fails quickly.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://127.0.0.1:" + closed.getLocalPort() + "/");
        SPUtil.INSTANCE.putIsFirstStartApp(false);
        ActivityController<SplashAct> splash = Robolectric.buildActivity(SplashAct.class).setup();

        // SPLASH_CANCEL logs the AppException the failed fetch became.
        assertTrue(Backend.await(() -> ShadowLog.getLogsForTag("request").stream()
                .anyMatch(log -> log.msg.equals("网络连接错误，请稍后重试"))));
        // Even with the fetch failed, splash still goes on to start CalculatorAct.
        assertEquals(CalculatorAct.class.getName(),
                shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        splash.pause().stop().destroy();
    }

    @Test
    public void faqListShowsTheServersQuestions() throws Exception {
        Backend.start();
        ActivityController<UsuallQuesAct> controller = Robolectric.buildActivity(UsuallQuesAct.class).setup();
        UsuallQuesAct ques = controller.get();

        assertTrue(Backend.await(() -> ques.quesAdapter.getData().size() == 3));
        // The result of this wait is not asserted. It only gives the RecyclerView time to lay out
        // the three rows before getChildAt(0) reads the first one.
        Backend.await(() -> ques.getBinding().rvQues.getChildCount() == 3);
        TextView first = ques.getBinding().rvQues.getChildAt(0).findViewById(R.id.tvTitle);
        assertEquals("1、如何进入隐私空间？", first.getText().toString());
        controller.pause().stop().destroy();
    }
}
