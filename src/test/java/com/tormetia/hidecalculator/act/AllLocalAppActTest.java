/*
 * Drives AllLocalAppAct against the app list set up through DeviceApps and checks two paths. The
 * first is the grouped list, with its side index and search filter. The second is the local-APK
 * picker, which returns a picked file as result code 586 or refuses a file that does not parse.
 * setUp installs three apps before the activity is built, and tearDown destroys the controller.
 * groups() flattens the adapter data into "type [names]" strings that the assertions compare.
 */
package com.tormetia.hidecalculator.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.blankj.utilcode.util.GsonUtils;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.DeviceApps;
import com.tormetia.hidecalculator.beans.LocalAppBean;
import com.tormetia.hidecalculator.beans.LocalAppList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.TitleProvider;

@RunWith(RobolectricTestRunner.class)
public class AllLocalAppActTest {
    private ActivityController<AllLocalAppAct> controller;
    private AllLocalAppAct act;

    @Before
    public void setUp() throws Exception {
        // DeviceApps.device() runs before the installs, and all three installs run before
        // buildActivity(...).setup(), so they are in place when the activity is created.
        DeviceApps.device();
        DeviceApps.install("com.b.chat", "Bravo Chat", false);
        DeviceApps.install("com.w.chat", "微信", false);
        DeviceApps.install("com.a.video", "爱奇艺", false);
        controller = Robolectric.buildActivity(AllLocalAppAct.class).setup();
        act = controller.get();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void deviceAppsListedAToZByPinyinWithSideIndexAndSearch() throws Exception {
        // The scroll adapter is read only after Backend.await reports it non-null; groups() and
        // the index both depend on it.
        assertTrue(Backend.await(() -> act.getScrollAdapter() != null));
        // Letter groups come in the order A, B, W, with each Chinese name under the first letter
        // of its pinyin and "Bravo Chat" under B. The recommended group comes first and repeats
        // one app that is also in W.
        assertEquals(List.of("推荐应用 [微信]", "A [爱奇艺]", "B [Bravo Chat]", "W [微信]"), groups());
        TitleProvider index = act.getScrollAdapter();
        List<String> titles = new ArrayList<>();
        // Each index entry is its title followed by the adapter position it jumps to: "☆" for the
        // recommended group at 0, then one letter per group at 1, 2 and 3.
        for (int i = 0; i < index.size(); i++) {
            titles.add(index.getTitleAt(i) + index.getPositionAt(i));
        }
        assertEquals(List.of("☆0", "A1", "B2", "W3"), titles);

        // groups() is read right after setText with no looper idle. The lowercase "bra" still
        // keeps "Bravo Chat", so the filter ignores case, and groups left empty, the recommended
        // one included, are dropped.
        act.getBinding().etSearchAppTx.setText("bra");
        assertEquals(List.of("B [Bravo Chat]"), groups());
        // A single Chinese character keeps every group holding the matching app, so both the
        // recommended group and W remain. Clearing the text then brings back all four groups.
        act.getBinding().etSearchAppTx.setText("微");
        assertEquals(List.of("推荐应用 [微信]", "W [微信]"), groups());
        act.getBinding().etSearchAppTx.setText("");
        assertEquals(4, groups().size());
    }

    @Test
    public void aPickedLocalApkIsReturnedAsResult586() throws Exception {
        // The APK file is built for a package that was not installed in setUp, so name and package
        // can only come from parsing the file.
        File apk = DeviceApps.apk("com.z.game", "Zeta Game");
        Intent picker = openPicker();
        // The picked file's URI is delivered against the exact picker intent returned by
        // openPicker, as if the picker had answered RESULT_OK.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(apk)));
        assertTrue(Backend.await(() -> act.isFinishing()));
        assertEquals(586, shadowOf(act).getResultCode());
        // The result is a LocalAppBean serialized as JSON under the BACK_DATA_OFACT_INTENT extra.
        // Its source dir must be the picked file's own path.
        LocalAppBean bean = GsonUtils.fromJson(shadowOf(act).getResultIntent().getStringExtra("BACK_DATA_OFACT_INTENT"), LocalAppBean.class);
        assertEquals("com.z.game", bean.getPkg());
        assertEquals("Zeta Game", bean.getName());
        assertEquals(apk.getPath(), bean.getSourceDir());
    }

    @Test
    public void aFileThatIsNoApkIsRefused() throws Exception {
        // The file has an .apk name but only three bytes, so the extension alone does not get it
        // accepted.
        File notApk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.apk");
        Files.write(notApk.toPath(), new byte[] {1, 2, 3});
        Intent picker = openPicker();
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notApk)));
        // The refusal shows up as a parse-failure toast, and the activity stays open instead of
        // finishing with a result.
        assertTrue(Backend.await(() -> "安装包解析失败".equals(DeviceApps.toast())));
        assertFalse(act.isFinishing());
    }

    /**
     * Grants both storage permissions before tapping tvLocalApk, then idles the main looper so
     * posted work runs. It returns the next started activity, which must carry REQUEST_CODE 209.
     */
    private Intent openPicker() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        act.getBinding().tvLocalApk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(act).getNextStartedActivity();
        assertEquals(209, picker.getIntExtra("REQUEST_CODE", 0));
        return picker;
    }

    /**
     * Builds one string per adapter group, its type followed by the bracketed names in list order,
     * for example "B [Bravo Chat]".
     */
    private List<String> groups() {
        List<String> groups = new ArrayList<>();
        for (LocalAppList group : act.getAdapter().getData()) {
            List<String> names = new ArrayList<>();
            group.getAppList().forEach(app -> names.add(app.getName()));
            groups.add(group.getType() + " " + names);
        }
        return groups;
    }
}
