/*
 * Drives the album tab of the private space end to end under Robolectric. Each test starts
 * MainActivity against mounted fake external storage and an in-memory media index, then imports
 * files through the real picker activity. It then checks the hidden copies on disk, the album's
 * list and header, viewing, export, sharing, deletion, and the storage-permission and quota gates.
 * Media files are written to DCIM and registered in Media, the picker reads them back through that
 * provider, and the fragment leaves them in per-day folders under GeneralUtil's root dir, where
 * stored() looks. Asynchronous work is awaited by polling conditions with Backend.await and by
 * idling the main looper, and tearDown resets the static App flags that tests set to act as logged
 * in or as a member.
 */
package com.tormetia.hidecalculator.frm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tormetia.hidecalculator.App;
import com.tormetia.hidecalculator.Backend;
import com.tormetia.hidecalculator.MainActivity;
import com.tormetia.hidecalculator.R;
import com.tormetia.hidecalculator.act.AllImageVideoFileAct;
import com.tormetia.hidecalculator.act.BigImageViewAct;
import com.tormetia.hidecalculator.act.VideoPlayAct;
import com.tormetia.hidecalculator.act.VipAct;
import com.tormetia.hidecalculator.beans.SingleSimiItem;
import com.tormetia.hidecalculator.util.GeneralUtil;
import unnamed.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class YSFMTest {
    /** The device's media index: the rows the test inserts, per table. */
    public static class Media extends ContentProvider {
        /**
         * Rows are kept per table URI in insertion order, and query returns them in that order.
         */
        final Map<Uri, List<ContentValues>> rows = new HashMap<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the table URI itself rather than a row URI; the test ignores the return value.
         */
        @Override public Uri insert(Uri uri, ContentValues v) { rows.computeIfAbsent(uri, u -> new ArrayList<>()).add(v); return uri; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // The cursor has exactly the requested columns, and selection, arguments and sort
            // order are ignored, so every row of the table matches. A requested column that a row
            // never set comes back as null.
            MatrixCursor c = new MatrixCursor(projection);
            // A table with no inserts gives an empty cursor rather than null.
            for (ContentValues v : rows.getOrDefault(uri, new ArrayList<>())) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) row[i] = v.get(projection[i]);
                c.addRow(row);
            }
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Delete and update change nothing and report zero rows, so index rows stay even after
         * their files have left DCIM.
         */
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ActivityController<MainActivity> main;
    private YSFM ysfm;
    /**
     * Unhidden bytes of each file media() wrote, keyed by display name; hidden, exported, shared
     * and played copies are compared against these byte for byte.
     */
    private final Map<String, byte[]> originals = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        Backend.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sdcard");
        // one storage root holding DCIM, Documents and the app's own folders, as on a device
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // FileProvider keeps its path strategies in the static sCache. An empty map per test makes
        // them be rebuilt against this test's storage directories instead of those of an earlier
        // test.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Registering under the real MediaStore authority sends the app's queries on MediaStore
        // URIs to the in-memory index.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        open();
    }

    /** Opens the private space and its album tab. */
    private void open() {
        // setup() takes the activity through create, start and resume, and the idle lets posted
        // fragment work run.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The third tab shows fragment index 2, which the cast below expects to be the album.
        main.get().getBinding().tabView.rlTab3.performClick();
        idle();
        ysfm = (YSFM) main.get().getFragments().get(2);
    }

    @After
    public void tearDown() {
        // The App flags are static, so clearing them keeps login and membership state from
        // carrying into the next test.
        main.destroy();
        App.isReady = false;
        App.isLogin = false;
    }

    private static void idle() {
        // Runs every task queued on the paused main looper, such as posted list updates, before
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(java.util.function.BooleanSupplier condition) throws Exception {
        // Backend.await reports whether the condition came true; a false result fails the test
        // here.
        assertTrue(Backend.await(condition));
    }

    /** A file in DCIM (a PNG of the given size, or video bytes) registered in the media index. */
    private void media(String name, int width, int height, long duration) throws Exception {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        // Videos get 40000 random bytes. Images get three bytes per pixel, for example 120 x 90 x
        // 3 = 32400 for a.png, and these are then replaced by the PNG encoding.
        byte[] bytes = new byte[duration > 0 ? 40000 : width * height * 3];
        // Seeding with the length makes content of the same size repeat between runs.
        new Random(bytes.length).nextBytes(bytes);
        if (duration == 0) {
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            // Pixel i sits at column i % width and row i / width; with width 120, i = 125 lands at
            // (5, 1).
            for (int i = 0; i < width * height; i++) image.setRGB(i % width, i / width, bytes[i * 3] << 16 | bytes[i * 3 + 1] << 8 | bytes[i * 3 + 2]);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            // The remembered bytes are the PNG file, not the raw pixels. The import test XORs the
            // first 8192 bytes of each file, so it relies on every file here being at least that
            // long.
            bytes = png.toByteArray();
        } else {
            // The shadow retriever cannot decode the random video bytes, so a 16x9 frame is
            // registered for this path at time 0; the app's cover file comes from that frame.
            ShadowMediaMetadataRetriever.addFrame(file.getPath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));
        }
        Files.write(file.toPath(), bytes);
        originals.put(name, bytes);
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.DATA, file.getPath());
        v.put(MediaStore.MediaColumns.SIZE, (long) bytes.length);
        // DATE_ADDED is in seconds, so the millisecond modification time is divided by 1000. It is
        // read after the write, so the file already exists.
        v.put(MediaStore.MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        // One ContentValues serves both tables, so images carry a duration of 0.
        v.put(MediaStore.Video.VideoColumns.DURATION, duration);
        // A positive duration files the row in the video table and anything else in the image
        // table; the picker's two pages read these two tables.
        main.get().getContentResolver().insert(duration > 0 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    /** Taps import, ticks the rows of the picker's page and confirms; the result goes back to MainActivity. */
    private void pick(View importButton, int page, int... rows) throws Exception {
        // The button only records a start request, so the test builds the picker itself from that
        // intent.
        importButton.performClick();
        idle();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<AllImageVideoFileAct> controller = Robolectric.buildActivity(AllImageVideoFileAct.class, intent).setup();
        AllImageVideoFileAct picker = controller.get();
        // Page 0 is the image page and page 1 the video page; the index into the picker's fragment
        // list matches the page.
        picker.findViewById(page == 0 ? R.id.viewImageClick : R.id.viewVideoClick).performClick();
        ImageVideoFileSelectFM fm = (ImageVideoFileSelectFM) picker.getFragments().get(page);
        // Waits until the page lists every file of its kind that importAll registers: two images
        // or one video. pick therefore only works once exactly that many are in the index.
        await(() -> fm.getBinding().rvFiles.getChildCount() == (page == 0 ? 2 : 1));
        // Row numbers index laid-out children, and a click ticks that row.
        for (int row : rows) fm.getBinding().rvFiles.getChildAt(row).performClick();
        picker.findViewById(R.id.tv_right_title).performClick();
        // Confirming must finish the picker. Its result code and intent are then handed to
        // MainActivity by hand, which is how the picked files reach the app.
        assertTrue(picker.isFinishing());
        shadowOf(main.get()).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.destroy();
    }

    /** Hides two images and a video through the album's import, as a user does it. */
    private void importAll() throws Exception {
        media("a.png", 120, 90, 0);
        media("b.png", 90, 120, 0);
        media("c.mp4", 0, 0, 65000);
        // With the album still empty, the first import goes through the empty view's button and
        // ticks both images.
        pick(ysfm.getSimidaAdapter().getEmptyLayout().findViewById(R.id.tvImport), 0, 0, 1);
        // The video import starts only after both image cells show, so the two imports never
        // overlap.
        await(() -> cells().size() == 2);
        pick(ysfm.getBinding().btnImport, 1, 0);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Import counts as done when three cells show, the video's cover file exists and DCIM is
        // empty, that is, every original was removed after it was hidden.
        await(() -> cells().size() == 3 && stored("cover-").length == 1 && dcim.list().length == 0);
    }

    /** The album's cells as shown: every row of every date group. */
    private List<View> cells() {
        // Idling first lets pending list updates lay out before the children are counted.
        idle();
        List<View> cells = new ArrayList<>();
        RecyclerView groups = ysfm.getBinding().rvSimida;
        for (int i = 0; i < groups.getChildCount(); i++) {
            // Each group row holds a nested list of cells. A child without that list contributes
            // no cells.
            RecyclerView items = groups.getChildAt(i).findViewById(R.id.rvSavedList);
            // Only laid-out children count, so this is what is on screen, not the adapter's whole
            // data.
            for (int j = 0; items != null && j < items.getChildCount(); j++) cells.add(items.getChildAt(j));
        }
        return cells;
    }

    private View cell(String dataType) {
        for (View cell : cells()) {
            RecyclerView items = (RecyclerView) cell.getParent();
            // The cell view does not carry its type, so it is mapped back to its data item through
            // the nested adapter and its position.
            SingleSimiItem item = (SingleSimiItem) ((BaseQuickAdapter<?, ?>) items.getAdapter()).getData().get(items.getChildAdapterPosition(cell));
            // The first match in screen order wins. With two images, "img" may give either one,
            // which is why later checks accept either image.
            if (item.getDataType().equals(dataType)) return cell;
        }
        // The failure message is the data type that was not found.
        throw new AssertionError(dataType);
    }

    private static File[] stored(String prefix) {
        List<File> files = new ArrayList<>();
        // Each child of the root is treated as a day folder, and a missing root yields no files.
        File[] days = new File(GeneralUtil.INSTANCE.getSmiRootDir()).listFiles();
        for (File day : days == null ? new File[0] : days) {
            for (File f : day.listFiles()) if (f.getName().startsWith(prefix)) files.add(f);
        }
        return files.toArray(new File[0]);
    }

    /** The text of the last toast (ToastUtils puts it in its own view). */
    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown.
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    private static byte[] read(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    @Test
    public void importHidesEachPickedFileXoredInItsFirst8KB() throws Exception {
        importAll();

        // Hidden images and videos carry different name prefixes, so both sets are gathered.
        List<File> hidden = new ArrayList<>(Arrays.asList(stored("iemng-")));
        hidden.addAll(Arrays.asList(stored("viedeno-")));
        assertEquals(3, hidden.size());
        for (String name : new String[]{"a.png", "b.png", "c.mp4"}) {
            byte[] expected = originals.get(name).clone();
            // The expected hidden form XORs each of the first 8192 bytes with 0x24 and leaves the
            // rest as is; for example, a byte 0x89 becomes 0xAD.
            for (int i = 0; i < 8192; i++) expected[i] ^= 0x24;
            File match = null;
            // Hidden names do not tell which original a file holds, so files are matched by
            // content.
            for (File h : hidden) if (Arrays.equals(expected, read(h))) match = h;
            assertNotNull(name, match);
            // decryptShow must give back the original bytes exactly.
            assertArrayEquals(originals.get(name), GeneralUtil.INSTANCE.decryptShow(match));
        }
    }

    @Test
    public void listShowsTheHiddenItemsWithCountsAndUsedSpace() throws Exception {
        View empty = ysfm.getSimidaAdapter().getEmptyLayout();
        // Before any import only the empty view is shown.
        assertTrue(empty.isShown());
        importAll();

        assertEquals(3, cells().size());
        View header = ysfm.getSimidaAdapter().getHeaderLayout();
        // Counts are shown as images, then videos, with two spaces on each side of the bar.
        assertEquals("照片 2  |  视频 1", ((TextView) header.findViewById(R.id.tvVideoOrPhoto)).getText().toString());
        // A few hundred kilobytes out of the free quota rounds down to 0%.
        assertEquals("0%", ((TextView) header.findViewById(R.id.tvSpaceAvailablePercent)).getText().toString());
        assertEquals("升级100G", ((TextView) header.findViewById(R.id.tvUpvip)).getText().toString());
        // A non-member's total reads 5.00GB; only the ending is checked, since the used amount
        // varies.
        assertTrue(((TextView) header.findViewById(R.id.tvSdCardAvailable)).getText().toString().endsWith("/5.00GB"));
        // 65000 ms is 65 seconds, shown as one minute and five seconds: 01:05.
        assertEquals("01:05", ((TextView) cell("video").findViewById(R.id.tvDuration)).getText().toString());
    }

    @Test
    public void tappingAnImageShowsItDecrypted() throws Exception {
        importAll();
        cell("img").performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // An image cell opens the full-size viewer.
        assertEquals(BigImageViewAct.class.getName(), intent.getComponent().getClassName());

        ActivityController<BigImageViewAct> viewer = Robolectric.buildActivity(BigImageViewAct.class, intent).setup();
        // The image is decoded asynchronously, so the test waits for a drawable.
        await(() -> viewer.get().getBinding().imageView.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) viewer.get().getBinding().imageView.getDrawable()).getBitmap();
        // The tapped image is 120x90 or 90x120, so a width of 120 requires a height of 90, and any
        // other width requires a height of 120.
        assertEquals(shown.getWidth() == 120 ? 90 : 120, shown.getHeight());
        assertTrue(shown.getWidth() == 120 || shown.getWidth() == 90);
        // Back must finish the viewer.
        viewer.get().getBinding().viewBackClick.performClick();
        assertTrue(viewer.get().isFinishing());
        viewer.destroy();
    }

    @Test
    public void tappingAVideoPlaysADecryptedCopy() throws Exception {
        importAll();
        cell("video").performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(VideoPlayAct.class.getName(), intent.getComponent().getClassName());

        ActivityController<VideoPlayAct> player = Robolectric.buildActivity(VideoPlayAct.class, intent).setup();
        // The player's path is set only after the decrypted copy is written, so the test waits for
        // it.
        await(() -> shadowOf(player.get().getBinding().egVideoView).getVideoPath() != null);
        // The played file is a plain copy, equal byte for byte to c.mp4.
        assertArrayEquals(originals.get("c.mp4"), read(new File(shadowOf(player.get().getBinding().egVideoView).getVideoPath())));
        player.destroy();
    }

    /** Long-press a cell (edit mode, the cell selected), then tap an action of the edit bar. */
    private void editAndRun(String dataType, int action) {
        // A long press enters edit mode with that cell selected. The tests use edit-bar action 0
        // to save or export, 1 to share and 2 to delete.
        cell(dataType).performLongClick();
        idle();
        assertEquals(View.VISIBLE, ysfm.getBinding().rvEditingFunc.getVisibility());
        ysfm.getBinding().rvEditingFunc.getChildAt(action).performClick();
    }

    @Test
    public void exportWritesDecryptedCopiesToTheAlbum() throws Exception {
        importAll();
        // The member flag is set so that export runs instead of being gated.
        App.isReady = true;
        // Select all ticks all three cells, so action 0 exports every hidden file.
        ysfm.getBinding().tvAllSelect.performClick();
        idle();
        ysfm.getBinding().rvEditingFunc.getChildAt(0).performClick();
        // Exported copies land in a yssave folder under DCIM.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "yssave");
        long total = originals.values().stream().mapToLong(b -> b.length).sum();
        // the copies exist before they are fully written
        await(() -> saved.list() != null && saved.list().length == 3
                && java.util.Arrays.stream(saved.listFiles()).mapToLong(File::length).sum() == total);
        // Each copy must match and use up a distinct original, so two copies of the same file
        // fail.
        List<byte[]> left = new ArrayList<>(originals.values());
        for (File f : saved.listFiles()) {
            byte[] copy = read(f);
            assertTrue(f.getName(), left.removeIf(original -> Arrays.equals(original, copy)));
        }
    }

    @Test
    public void saveWhileLoggedOutOpensTheOneKeyLogin() throws Exception {
        importAll();
        // With neither flag set, saving an image shows the login dialog instead of exporting.
        editAndRun("img", 0);
        await(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void deleteRemovesTheHiddenFile() throws Exception {
        importAll();
        // The only hidden video, kept to check that it is gone afterwards.
        File video = stored("viedeno-")[0];
        editAndRun("video", 2);
        await(() -> cells().size() == 2);
        assertFalse(video.exists());
        // Deleting the video also removes its cover file.
        assertEquals(0, stored("cover-").length);
        // Both hidden images are untouched.
        assertEquals(2, stored("iemng-").length);
        // The header recounts after the delete.
        assertEquals("照片 2  |  视频 0", ((TextView) ysfm.getSimidaAdapter().getHeaderLayout().findViewById(R.id.tvVideoOrPhoto)).getText().toString());
    }

    @Test
    public void importAsksForStorageAccessFirst() throws Exception {
        AppOpsManager ops = main.get().getSystemService(AppOpsManager.class);
        // MODE_ERRORED on MANAGE_EXTERNAL_STORAGE makes the app see all-files access as not
        // granted.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), main.get().getPackageName(), AppOpsManager.MODE_ERRORED);
        ysfm.getBinding().btnImport.performClick();
        idle();
        // Confirming the explanation dialog starts the settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // Coming back from settings with result 0, no data and access still refused gives the
        // failure toast and no picker.
        shadowOf(main.get()).receiveResult(shadowOf(main.get()).getNextStartedActivity(), 0, null);
        idle();
        assertEquals("权限获取失败", toast());
        assertEquals(null, shadowOf(main.get()).getNextStartedActivity());

        // A second try, from the empty view, shows the explanation again.
        ysfm.getSimidaAdapter().getEmptyLayout().findViewById(R.id.tvImport).performClick();
        idle();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(((TextView) tip.findViewById(R.id.tv_content)).getText().toString().contains("所有文件的管理权限"));
        tip.findViewById(R.id.tv_confirm).performClick();
        idle();
        Intent settings = shadowOf(main.get()).getNextStartedActivity();
        // The intent asks for the all-files-access settings screen.
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());

        // Granting access and then returning from settings goes straight on to the picker.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), main.get().getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(main.get()).receiveResult(settings, 0, null);
        idle();
        assertEquals(AllImageVideoFileAct.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareHandsOneDecryptedFileToWeChatForVipOnly() throws Exception {
        importAll();
        // Logged in but not a member, sharing leads to VipAct.
        App.isLogin = true;
        editAndRun("img", 1);
        // The wait peeks without consuming, so the next call gets the same intent.
        await(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(VipAct.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        // With membership on and edit mode still active with the image selected, tapping the video
        // selects a second file, and sharing is refused with a toast.
        App.isReady = true;
        cell("video").performClick();
        ysfm.getBinding().rvEditingFunc.getChildAt(1).performClick();
        await(() -> "一次只能分享一个文件".equals(toast()));

        // Tapping the video again deselects it, leaving only the image. Sharing then writes a
        // decrypted copy into the share folder.
        cell("video").performClick();
        ysfm.getBinding().rvEditingFunc.getChildAt(1).performClick();
        File shared = new File(GeneralUtil.INSTANCE.getSharePath(main.get()));
        // the copy exists before it is fully written
        await(() -> shared.list() != null && shared.list().length == 1 && (shared.listFiles()[0].length() == originals.get("a.png").length
                || shared.listFiles()[0].length() == originals.get("b.png").length));
        byte[] sent = read(shared.listFiles()[0]);
        // Either image may be the selected one, so either original is accepted.
        assertTrue(Arrays.equals(originals.get("a.png"), sent) || Arrays.equals(originals.get("b.png"), sent));
    }

    @Test
    public void aVideoWhoseHiddenCopyCannotBeWrittenStaysInTheAlbum() throws Exception {
        media("c.mp4", 0, 0, 65000);
        // a file stands where the day's folder goes, so the copy can't be written
        File day = new File(GeneralUtil.INSTANCE.getEnDataVideoDir());
        // Only the parent is created, so the day folder's own path stays free for the blocking
        // file.
        day.getParentFile().mkdirs();
        // createNewFile succeeds only when nothing stood at that path before.
        assertTrue(day.createNewFile());
        pick(ysfm.getSimidaAdapter().getEmptyLayout().findViewById(R.id.tvImport), 1, 0);
        // The loading dialog must have been shown and then closed, which marks the end of the
        // failed import.
        await(() -> ShadowDialog.getShownDialogs().contains(ysfm.loadingDialog) && !ysfm.loadingDialog.isShowing());
        // Gives any work that still runs after the dialog closes time to finish before the
        // original is checked.
        Thread.sleep(500);
        // The original must stay in DCIM when its hidden copy could not be written.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "c.mp4").exists());
    }

    @Test
    public void importNeedsVipOnceTheFree5GBAreUsed() throws Exception {
        File day = new File(GeneralUtil.INSTANCE.getEnDataVideoDir());
        day.mkdirs();
        // setLength makes a 5,000,000,000-byte file in the video folder without writing its
        // contents, which fills the free quota.
        try (RandomAccessFile video = new RandomAccessFile(new File(day, "viedeno-1-0.bpcalcu"), "rw")) {
            video.setLength(5_000_000_000L);
        }
        App.isLogin = true;
        // Each pass reopens the activity so the header and the import gate read the flag afresh.
        for (boolean vip : new boolean[]{false, true}) {
            App.isReady = vip;
            main.destroy();
            open();
            TextView percent = ysfm.getSimidaAdapter().getHeaderLayout().findViewById(R.id.tvSpaceAvailablePercent);
            // 5 GB is 100% of the free 5 GB quota but 5% for a member, whose quota the header
            // offers as 100G.
            await(() -> percent.getText().toString().equals(vip ? "5%" : "100%"));
            ysfm.getBinding().btnImport.performClick();
            idle();
            // A non-member is sent to VipAct, while a member reaches the picker.
            assertEquals((vip ? AllImageVideoFileAct.class : VipAct.class).getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
