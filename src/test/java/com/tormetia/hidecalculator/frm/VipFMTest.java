/*
 * Tests VipFM inside VipAct against the local Backend. Plans, privileges and the explanation come
 * from the server's config. Buying needs a login and the agreement before an order is placed.
 * Logins and debug calls go over real HTTP through post. Payment runs through PayTask and
 * WXPayStandIn, whose static paid flags the tests set; reset clears those flags along with App's
 * session fields. The paid test wraps the fragment's VipPayCallback so the server marks the order
 * paid before the app hears of success, after which the app becomes VIP.
 */
package com.tormetia.hidecalculator.frm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.beans.AllConfig;
import com.tormetia.hidecalculator.beans.LoginResponBean;
import com.tormetia.hidecalculator.databinding.FmVipBinding;
import com.tormetia.hidecalculator.util.GeneralUtil;
import com.tormetia.hidecalculator.util.PayUtils;
import com.tormetia.hidecalculator.vm.VipFMVM;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXPayStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import unnamed.VipPayCallback;

@RunWith(RobolectricTestRunner.class)
public class VipFMTest {
    private ActivityController<VipAct> controller;
    private VipFM fm;
    private FmVipBinding binding;
    private VipFMVM vm;

    @Before
    public void startServer() throws Exception {
        Backend.start();
    }

    @After
    public void reset() {
        // controller is null when a test never reached open().
        if (controller != null) {
            controller.destroy();
        }
        App.isLogin = false;
        App.token = null;
        App.loginInfo = null;
        App.isReady = false;
        App.pendingList = null;
        CacheDiskUtils.getInstance().remove("CACHE_VIP_JSON");
        WXPayStandIn.paid = false;
        PayTask.paid = false;
    }

    /** VipAct with VipFM, once the server's plans are shown. */
    private void open() throws Exception {
        controller = Robolectric.buildActivity(VipAct.class).setup();
        // The fragment is found by its container id fmVip, and its binding and view model are cast
        // to the page's concrete types.
        fm = (VipFM) controller.get().getSupportFragmentManager().findFragmentById(R.id.fmVip);
        binding = (FmVipBinding) fm.getMBinding();
        vm = (VipFMVM) fm.getViewModel();
        // Three rows means the server's plans are bound; tests then click rows by index.
        assertTrue(Backend.await(() -> binding.rvVipTypes.getChildCount() == 3));
    }

    /** A real api/login answer stored the way the app's login does. */
    public static void login(String account) throws IOException {
        // The answer's "data" object is decoded into a LoginResponBean and passed to loginSuccess
        // with the "account" label.
        JsonObject answer = GsonUtils.fromJson(post("api/login", "account=" + account + "&password=pw"), JsonObject.class);
        GeneralUtil.INSTANCE.loginSuccess(GsonUtils.fromJson(answer.get("data").toString(), LoginResponBean.class), "account");
    }

    static String post(String path, String form) throws IOException {
        // Paths carry no leading slash, so they are appended straight onto the base that
        // Backend.start() returns. setDoOutput makes the connection send the form as a POST body.
        HttpURLConnection connection = (HttpURLConnection) new URL(Backend.start() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the input stream completes the request, and an error status there surfaces as an
        // IOException.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has appeared yet.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void showsThePlansPrivilegesAndExplanationFromTheServersConfig() throws Exception {
        open();

        List<AllConfig.VipType.Config> plans = fm.vipTypesAdapter.getData();
        assertEquals("月卡", plans.get(0).getName());
        // Plan 2 is selected by default, so its type "3" and amount "68" are in the view model
        // before any tap.
        assertTrue(plans.get(2).getSelected() && !plans.get(0).getSelected());
        assertEquals("3", vm.selectedType.get());
        assertEquals("68", vm.selectedAmount.get());
        assertEquals("无限多开", fm.iconAdapter.getData().get(0).getDesc());
        String explain = binding.vipText.getText().toString();
        assertTrue(explain.startsWith("温馨提示") && explain.contains("3、如有疑问请联系客服。"));
        assertTrue(binding.cbAgreement.isShown());
        assertEquals("尚未开通会员", binding.nickNameView.getText().toString());
        // Logged out, the first try_times entry from the config carries 3 tries.
        assertEquals(3, ((AllConfig.SurplusConfig.Surplus) App.pendingList.get(0)).getSurplus_time());
    }

    @Test
    public void buyingWhileLoggedInOrdersTheChosenPlanAndEndsUnpaid() throws Exception {
        login("unpaid");
        open();
        // Tapping row 0 changes the chosen type to "1", which is checked after the order is
        // placed.
        binding.rvVipTypes.getChildAt(0).performClick();
        binding.cbAgreement.performClick();

        binding.viewBuyClick.performClick();

        // The server takes an order only for a plan's type with its amount in cents and wx/ali.
        assertTrue(Backend.await(() -> vm.orderNo.startsWith("HC")));
        assertEquals("1", vm.selectedType.get());
        // Six seconds of looper time lets the pay flow run out. With neither paid flag set, it
        // ends with the loading dialog gone, no success toast and no VIP.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(fm.loadingDialog.isShowing());
        assertNotEquals("开通成功", toast());
        assertFalse(App.isReady);
        assertEquals("无法享受会员权益", binding.memberBenefitView.getText().toString());
    }

    @Test
    public void aPaidAnswerRefreshesTheUserToVip() throws Exception {
        login("paid");
        open();
        // Pay button 1 selects Alipay, the provider whose paid flag is set next.
        binding.rvPayBtns.getChildAt(1).performClick();
        PayTask.paid = true;
        // app is the callback VipFM would use itself, and the wrapper below delegates to it in
        // both cases.
        VipPayCallback app = new VipPayCallback(fm);
        // The pay provider tells the server before the app hears the answer.
        fm.payUtils.setIPayUtilCallback(new PayUtils.IPayUtilCallback() {
            public void onPayFailure() {
                app.onPayFailure();
            }

            public void onPaySuccess() {
                try {
                    // Marks the order paid on the server through its debug endpoint, using the
                    // number the order step stored in vm.orderNo.
                    post("api/debug/paid", "order_no=" + vm.orderNo);
                } catch (IOException e) {
                    // The callback cannot throw IOException, so a failed post is rethrown as an
                    // AssertionError, which fails the test.
                    throw new AssertionError(e);
                }
                app.onPaySuccess();
            }
        });
        binding.cbAgreement.performClick();

        binding.viewBuyClick.performClick();

        // isReady turns true once the refreshed user is a VIP, while the loading dialog is still
        // up.
        assertTrue(Backend.await(() -> App.isReady));
        assertEquals("ali", vm.payType.get());
        assertTrue(fm.loadingDialog.isShowing());
        assertEquals("终身会员", binding.memberBenefitView.getText().toString());
        // Five more seconds let the success toast appear and the loading dialog close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("开通成功", toast());
        assertFalse(fm.loadingDialog.isShowing());
    }

    @Test
    public void buyingWhileLoggedOutAsksForLoginFirst() throws Exception {
        open();

        binding.viewBuyClick.performClick();
        // Idled so the login dialog, shown through App.instance, is on screen before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(App.instance.loginDialog.isShowing());
        // An empty orderNo shows that no order was requested.
        assertEquals("", vm.orderNo);
        // reset does not touch App.instance.loginDialog, so it is dismissed here.
        App.instance.loginDialog.dismiss();
    }

    @Test
    public void buyingWithoutTheAgreementAsksForItAndOrdersNothing() throws Exception {
        login("agreement");
        open();

        binding.viewBuyClick.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Logged in but without the agreement ticked, the buy tap only shows this toast.
        assertEquals("请先阅读并同意会员服务协议", toast());
        assertEquals("", vm.orderNo);
    }
}
