/*
 * Checks LoginAct's login button. It refuses an empty account, then an empty password, then shows
 * a dialog when the agreement box is unticked. Confirming that dialog ticks the box, logs in and
 * finishes the activity. open() starts Backend and builds the activity before each test. close()
 * destroys it and resets the static App login fields so one test's login cannot carry over into
 * the next.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.databinding.ActLoginBinding;
import com.tormetia.hidecalculator.util.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActTest {
    private ActivityController<LoginAct> controller;
    private LoginAct login;
    private ActLoginBinding binding;

    @Before
    public void open() throws Exception {
        Backend.start();
        controller = Robolectric.buildActivity(LoginAct.class).setup();
        login = controller.get();
        binding = login.getBinding();
    }

    @After
    public void close() {
        controller.destroy();
        App.isLogin = false;
        App.isReady = false;
        App.loginInfo = null;
        App.token = null;
    }

    private void tapLogin() {
        binding.loginButton.performClick();
        // Idling the main looper after the click lets posted toasts and dialogs appear before the
        // assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the message TextView of the newest toast's view, or returns null when no toast was
     * shown.
     */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void emptyFieldsAndAnUntickedAgreementAreRefused() {
        // Each tap stops at the first missing item: account first, then password, and only then
        // the agreement prompt.
        tapLogin();
        assertEquals("请输入账号", toast());
        binding.accountEdit.setText("13800000000");
        tapLogin();
        assertEquals("请输入密码", toast());
        binding.passwordEdit.setText("secret");
        tapLogin();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Cancelling the prompt closes it without logging in.
        prompt.findViewById(R.id.tv_cancel).performClick();
        assertFalse(prompt.isShowing());
        assertFalse(App.isLogin);
    }

    @Test
    public void agreeingInThePromptLogsInAndCloses() throws Exception {
        binding.accountEdit.setText("13800000001");
        binding.passwordEdit.setText("secret");
        tapLogin();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();

        // Login finishes asynchronously. The user id saved through SPUtil must match
        // App.loginInfo.
        assertTrue(Backend.await(() -> App.isLogin));
        assertTrue(binding.agreeCheck.isChecked());
        assertEquals(App.loginInfo.getUser_id(), SPUtil.INSTANCE.getLoginInfoBean().getUser_id());
        assertTrue(login.isFinishing());
    }
}
