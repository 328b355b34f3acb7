/*
 * Runs MainActivity against the local server and checks what its pages load from it: the home
 * tiles in order, and the logged-in user on the VIP page. reset ends the server session and clears
 * App's statics and the two disk cache keys, so a later test reads from the server rather than
 * from what an earlier test left behind.
 */
package com.tormetia.hidecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.tormetia.hidecalculator.beans.HomeUIBean;
import com.tormetia.hidecalculator.beans.LoginResponBean;
import com.tormetia.hidecalculator.frm.HomeFM;
import com.tormetia.hidecalculator.frm.VipFM;
import com.tormetia.hidecalculator.net.NetworkApiKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import unnamed.ApiResponse;
import unnamed.LoginAuthRequest;

/** MainActivity's pages against the replacement server (stubs/backend): home tiles, user info. */
@RunWith(RobolectricTestRunner.class)
public class MainPagesServerTest {

    @After
    public void reset() throws Exception {
        // Ends the session a test logged in, so its cookie answers for no later test.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> NetworkApiKt.getApiService().unRegist((Continuation) c));
        App.loginInfo = null;
        App.isReady = false;
        App.pendingList = null;
        CacheDiskUtils.getInstance().remove("home_func_list");
        CacheDiskUtils.getInstance().remove("CACHE_VIP_JSON");
    }

    @Test
    public void homeShowsTheServersToolsBeforeItsOwn() throws Exception {
        Backend.start();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFM home = (HomeFM) main.get().getFragments().get(0);

        // The test waits first on the adapter's data and then on the list's children, so the
        // server's answer has arrived and the rows are laid out before the first row's name is
        // read from its view.
        assertTrue(Backend.await(() -> home.funcAdapter.getData().size() == 4));
        List<String> ids = new ArrayList<>();
        for (HomeUIBean tile : home.funcAdapter.getData()) {
            ids.add(tile.getId());
        }
        assertEquals(Arrays.asList("multipleApp", "passwordSet", "iconCamouflage", "privateAlbum"), ids);
        Backend.await(() -> home.getBinding().rvFuncs.getChildCount() == 4);
        TextView name = home.getBinding().rvFuncs.getChildAt(0).findViewById(R.id.tvFuncName);
        assertEquals("应用多开", name.getText().toString());
        // The activity goes through pause, stop and destroy, in that order, before the next test.
        main.pause().stop().destroy();
    }

    @Test
    public void mainAndVipPageLoadTheSessionsUser() throws Exception {
        Backend.start();
        // Logs in straight through the API, outside any screen, so the server holds a session for
        // this token before MainActivity asks for the user.
        LoginAuthRequest login = new LoginAuthRequest(Collections.singletonMap("mb_token", "13800000000.server-data-test"), null);
        ApiResponse answer = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> login.invoke((Continuation) c));
        LoginResponBean user = (LoginResponBean) answer.getResponseData();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Fragment 1 is VipFM. The wait ends once it shows the user's nick name and the main view
        // model has counted one open.
        VipFM vip = (VipFM) main.get().getFragments().get(1);

        assertTrue(Backend.await(() -> user.getNick_name().contentEquals(vip.getBinding().nickNameView.getText())
                && main.get().getViewModel().getOpenCount() == 1));
        assertEquals(user.getUser_id(), App.loginInfo.getUser_id());
        // App.isReady takes the user's vip flag when api/userinfo answers, so this account is not
        // VIP.
        assertFalse(App.isReady);
        main.pause().stop().destroy();
    }
}
