/*
 * Robolectric tests of casting and of the audio screen. setUp disables ads and registers
 * AudioStore under the media authority, so audio queries return scanned Music files followed by
 * two fixed rows. Helpers drive the UI by visible text, answer the permission request Activity by
 * returning the platform's permission-result extras, and fake a connected device through App's
 * fields. They answer the content picker with a ClipData of file URIs. Tests then follow the
 * started Intents with Screens.open and check CastDevice state, list contents and the shown texts.
 */
package com.prileno.daygo.onbo.cast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iudji.nwuui.ejj.R;
import com.melrivel.pickmedialib.model.MediaModel;
import com.melrivel.pickmedialib.utils.permission.PermissionUtils;
import com.prileno.daygo.onbo.App;
import com.prileno.daygo.onbo.MainActivity;
import com.prileno.daygo.onbo.Screens;
import com.prileno.daygo.onbo.activity.AudioTPActivity;
import com.prileno.daygo.onbo.ad.AdConfig;

import device.cast.CastDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Casting: connect a device, cast images, video and audio; the audio list and its permissions. */
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private static final String MIC = "android.permission.RECORD_AUDIO";
    /**
     * Records the PermissionListener callbacks in order; JUnit makes a new instance for each test,
     * so each test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    /** The device's audio as MediaStore lists it: name, path, duration in ms; first the files scanned in the shared Music folder. */
    public static class AudioStore extends ContentProvider {
        /**
         * Selection, arguments and sort order are ignored, and the caller's projection names the
         * columns, so each row's values are positional: name, path, then duration.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Only scanned files whose parent is exactly the public Music directory are listed,
            // with a duration of 0, and they come first; a newly saved recording therefore heads
            // the list.
            File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
            for (String path : ShadowMediaScannerConnection.getSavedPaths()) {
                File file = new File(path);
                if (music.equals(file.getParentFile())) cursor.addRow(new Object[]{file.getName(), path, 0L});
            }
            // 65000 ms shows as 01:05 and 3000 ms as 00:03, as the row assertions expect.
            cursor.addRow(new Object[]{"my.song.mp3", "/sdcard/Music/my.song.mp3", 65000L});
            cursor.addRow(new Object[]{"rec.aac", "/sdcard/Music/rec.aac", 3000L});
            return cursor;
        }

        /**
         * Insert, delete and update change nothing, so the store's rows come only from query.
         */
        public boolean onCreate() { return true; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        // Registered under the authority that MediaStore URIs use, so the app's audio queries
        // reach AudioStore.
        Robolectric.setupContentProvider(AudioStore.class, "media");
    }

    private static void idle() {
        // Runs the tasks queued on the main thread without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals text; gives null if none
     * matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static View dialog() {
        // The most recent dialog shown by any screen in the test.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void answer(Activity activity, boolean grant, String permission) {
        // The permission request appears as an Activity started for result. The result carries the
        // names and grant results extras, with 0 for granted and -1 for denied. Granting on the
        // shadow application first makes later permission checks agree with the result.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (grant) shadowOf(activity.getApplication()).grantPermissions(permission);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant ? 0 : -1}));
        idle();
    }

    private static CastDevice connect() {
        // Sets App's connection flag and device directly, bypassing the connect dialog; the first
        // discovered device is used, so discover must return at least one.
        App.getInstance().deviceConnected = true;
        return App.getInstance().castDevice = CastDevice.discover().get(0);
    }

    /** Answers the picker that the button opens with count media; gives the screen started next. */
    private static Intent pick(int button, String type, boolean multiple, int count) {
        // Each call builds a fresh MainActivity, so the picker it opens is the next result request
        // on that instance.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(button).performClick();
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // Action, MIME type and the multiple-selection flag are joined into one string so that a
        // single comparison checks all three.
        assertEquals(Intent.ACTION_GET_CONTENT + type + multiple, picker.intent.getAction() + picker.intent.getType()
                + picker.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // The items are m0 through m(count-1), matching the "m" + index name that castAt checks;
        // count must be at least 1.
        ClipData clip = ClipData.newRawUri("", Uri.parse("file:///sdcard/DCIM/m0"));
        for (int i = 1; i < count; i++) clip.addItem(new ClipData.Item(Uri.parse("file:///sdcard/DCIM/m" + i)));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, data);
        idle();
        return Screens.nextStarted();
    }

    /** Taps an item of the list screen and opens the TPActivity it starts. */
    private static Activity castAt(Intent list, int type, int index) {
        ((RecyclerView) Screens.open(list).findViewById(R.id.recycler_view)).getChildAt(index).performClick();
        // TYPE is 1 for images, 2 for video and 3 for audio, as these tests use it.
        Intent tp = Screens.nextStarted();
        assertEquals(type, tp.getIntExtra("TYPE", 0));
        assertEquals("m" + index, ((MediaModel) tp.getSerializableExtra("MODEL")).getName());
        return Screens.open(tp);
    }

    private static AudioTPActivity openAudio() {
        // Storage is granted up front so the list loads without the grant flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        AudioTPActivity activity = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        // names returns a list's toString, so a length above 2 means the list has at least one
        // entry.
        Screens.waitFor(() -> names(activity).length() > 2, 5000);
        return activity;
    }

    private static View row(Activity activity, int position) {
        // Idles first so that any pending layout binds the holder before it is looked up.
        idle();
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String names(Activity activity) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the views, so rows off screen are counted too.
        for (Object audio : ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getData()) {
            names.add(((MediaModel) audio).getName());
        }
        return names.toString();
    }

    private void request(Activity activity) {
        // The reason text passed here later appears in the go-to-settings dialog; each outcome is
        // appended to heard.
        PermissionUtils.requestPermission(activity, "录音并保存", new PermissionUtils.PermissionListener() {
            public void onGranted() { heard.add("granted"); }
            public void onDenied() { heard.add("denied"); }
        }, MIC);
        idle();
    }

    @Test
    public void castButtonsWithoutDeviceOpenTheConnectDialog() {
        // Without a device, the cast button shows a toast and the connect dialog instead of
        // starting a screen; choosing the local device in the dialog connects it.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.btn_8).performClick();
        idle();
        assertEquals("请先连接设备\n", Screens.texts(ShadowToast.getLatestToast().getView()));
        assertNull(Screens.nextStarted());
        click(dialog(), "本地投屏设备");
        assertTrue(App.getInstance().deviceConnected && App.getInstance().castDevice != null);
    }

    @Test
    public void imageCastPlaysAndStops() {
        CastDevice device = connect();
        // Picking 21 images gives a list screen carrying only 20 models.
        Intent list = pick(R.id.btn_6, "image/*", true, 21);
        assertEquals(20, ((List<?>) list.getSerializableExtra("MODEL_LIST")).size());
        // Taps the third row, m2, which must open an image cast.
        Activity tp = castAt(list, 1, 2);
        assertTrue(device.isPlaying());
        assertTrue(Screens.texts(tp.findViewById(R.id.tv_state)).contains("播放中：图片 file:///sdcard/DCIM/m2"));
        // Stopping takes effect at once: the device stops and the state text changes without
        // idling the looper.
        tp.findViewById(R.id.btn_stop).performClick();
        assertFalse(device.isPlaying());
        assertTrue(Screens.texts(tp.findViewById(R.id.tv_state)).contains("已停止"));
    }

    @Test
    public void videoCastPlaysOneVideo() {
        CastDevice device = connect();
        // In the single-pick video flow, two clip items still yield only one model.
        Intent list = pick(R.id.btn_7, "video/*", false, 2);
        assertEquals(1, ((List<?>) list.getSerializableExtra("MODEL_LIST")).size());
        castAt(list, 2, 0);
        assertEquals("播放中：视频 file:///sdcard/DCIM/m0", device.getState());
    }

    @Test
    public void audioIsListedAfterTheStorageGrant() {
        // Without the storage permission, the screen offers a grant button instead of the list.
        AudioTPActivity activity = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        click(activity.getWindow().getDecorView(), "去授权");
        // The explanation popup appears only once the main looper clock has advanced, so the clock
        // is moved forward 400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The conditional yields an empty string when the popup is hidden, so a popup that is not
        // showing fails the check.
        assertEquals("权限申请\n获取本地音频\n", popup.isShowing() ? Screens.texts(popup.getContentView()) : "");
        // Answering the request closes the popup and lets the rows load; row 1 is rec.aac, 3000 ms
        // shown as 00:03.
        answer(activity, true, STORAGE);
        assertFalse(popup.isShowing());
        Screens.waitFor(() -> names(activity).length() > 2, 5000);
        assertEquals("rec.aac\n00:03\n", Screens.texts(row(activity, 1)));
    }

    @Test
    public void recordingHeadsTheList() {
        AudioTPActivity activity = openAudio();
        // The record icon asks for the microphone first; only after the grant do the record
        // controls appear.
        activity.findViewById(R.id.iv_record).performClick();
        idle();
        answer(activity, true, MIC);
        View root = activity.getWindow().getDecorView();
        click(root, "开始录音");
        click(root, "停止并保存");
        // The saved recording, named with a prefix, 14 digits and .m4a, must head the list above
        // the two fixed rows.
        assertTrue(names(activity), names(activity).matches("\\[录音\\d{14}\\.m4a, my.song.mp3, rec.aac]"));
        // A freshly opened screen shows the same list, which holds only if the saved file was
        // scanned into the Music folder that AudioStore lists first.
        assertEquals(names(activity), names(openAudio()));
    }

    @Test
    public void renameKeepsTheExtensionDeleteRemovesTheRowCastIconCastsIt() {
        CastDevice device = connect();
        AudioTPActivity activity = openAudio();
        // The rename dialog is prefilled with the name minus its extension, which is how find
        // locates its EditText.
        row(activity, 0).findViewById(R.id.iv_rename).performClick();
        idle();
        ((EditText) find(dialog(), "my.song")).setText("talk");
        click(dialog(), "确定");
        // After confirming, the row shows the new name with the old extension restored and the 65
        // s duration as 01:05.
        assertEquals("talk.mp3\n01:05\n", Screens.texts(row(activity, 0)));
        // Delete removes row 1 at once, with no confirmation.
        row(activity, 1).findViewById(R.id.iv_delete).performClick();
        assertEquals("[talk.mp3]", names(activity));
        // The cast icon starts an audio cast, type 3; the device still plays the original path,
        // since the rename changed only the list entry's name.
        row(activity, 0).findViewById(R.id.iv_tp).performClick();
        Intent tp = Screens.nextStarted();
        assertEquals(3, tp.getIntExtra("TYPE", 0));
        Screens.open(tp);
        assertEquals("播放中：音频 /sdcard/Music/my.song.mp3", device.getState());
    }

    @Test
    public void denialToastsThenNeverAskAgainLeadsToSettingsWhoseRetryAsksAgain() {
        Activity activity = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        // With the rationale flag set, a denial counts as an ordinary refusal: a toast and no
        // dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, true);
        request(activity);
        answer(activity, false, MIC);
        assertEquals("获取权限失败！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Clearing the flag makes the second denial look permanent, which brings up the dialog
        // that leads to app settings.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(MIC, false);
        request(activity);
        answer(activity, false, MIC);
        assertEquals("[denied, denied]", heard.toString());
        // The first pass returns from settings without a grant, so the dialog comes back. The
        // second pass grants first, so the retry reports granted. RESULT_CANCELED shows the screen
        // rechecks the permission itself rather than trusting the result code.
        for (boolean grant : new boolean[]{false, true}) {
            assertTrue(Screens.texts(dialog()).contains("获取权限失败或已被禁止，请手动授予权限。\n录音并保存"));
            click(dialog(), "前往授权");
            ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
            if (grant) shadowOf(activity.getApplication()).grantPermissions(MIC);
            shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
            idle();
        }
        assertEquals("[denied, denied, granted]", heard.toString());
    }

    @Test
    public void landscapeAsksInADialogFirst() {
        // In landscape the request first shows a dialog; cancelling it reports denied without
        // starting the system request, and confirming starts it.
        RuntimeEnvironment.setQualifiers("+land");
        Activity activity = Robolectric.buildActivity(AudioTPActivity.class).setup().get();
        request(activity);
        click(dialog(), "取消");
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        request(activity);
        click(dialog(), "授权");
        answer(activity, true, MIC);
        assertEquals("[denied, granted]", heard.toString());
    }
}
