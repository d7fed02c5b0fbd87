/*
 * Robolectric tests that open each tool and info screen with an int "type" extra, act on its views
 * by clicks, and check the texts, dialogs, toasts, system settings and shadowed services
 * (vibrator, audio, web view) that change. Each test starts after setUp turns ads off, starts and
 * resets the stub backend and re-opens ButterKnife's click gate. The helpers open, text, click and
 * title wrap activity setup, view reading and dialog capture. The policy test marks a backend host
 * down and resets it afterwards.
 */
package com.prileno.daygo.onbo.tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Vibrator;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.*;

import butterknife.internal.DebouncingOnClickListener;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.MainActivity;
import com.prileno.daygo.onbo.Screens;
import com.prileno.daygo.onbo.activity.*;
import com.prileno.daygo.onbo.ad.AdConfig;
import com.prileno.daygo.onbo.data.PhoneValidator;
import com.prileno.daygo.onbo.data.RegionQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.*;

import stubserver.StubServer;

/** The device tools and info screens, each opened as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Before
    public void setUp() throws Exception {
        // Set before any activity is built, since each test opens its screens only after setUp.
        AdConfig.adDisabled = true;
        StubServer.start();
        // Resetting here restores every host even when policyPagesFromBackendOrBundled failed
        // before reaching its own reset.
        StubServer.reset();
        // ButterKnife re-enables clicks by a post that an earlier test may leave unrun
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private and static, so it is made accessible and written with a null
        // instance; left false, the next performClick would be dropped.
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so its views and
     * listeners are ready on return.
     */
    private static <T extends Activity> T open(Class<T> cls, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", type);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Buttons work here too, since Button extends TextView; any other view type throws
     * ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The text of the dialog shown within ms of the click, or null. */
    private static String click(Activity a, int id, long ms) {
        // Cleared first, so a dialog from an earlier click is not mistaken for this click's
        // dialog.
        ShadowDialog.reset();
        a.findViewById(id).performClick();
        // With ms 0, only a dialog shown during the click itself is caught.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null, ms);
        // The dialog's window texts are gathered from its decor view and trimmed at both ends.
        return ShadowDialog.getLatestDialog() == null ? null
                : Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).trim();
    }

    private static String title(Activity a) {
        return ((QMUITopBarLayout) a.findViewById(R.id.topbar)).getTopBar().getTitle().toString();
    }

    @Test
    public void toolsPageOpensEachScreen() {
        MainActivity main = open(MainActivity.class, 0);
        main.findViewById(R.id.tab_4).performClick();
        // A condition that is never true makes waitFor a plain pause, here of zero ms.
        Screens.waitFor(() -> false, 0);
        ListView list = main.findViewById(R.id.list_tools);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A null view is passed, so the list's item listener must work from the position
            // alone.
            list.performItemClick(null, i, i);
            Intent next = Screens.nextStarted();
            // The greedy pattern strips everything up to the last dot, so ".activity.DnsActivity"
            // with no extra becomes "DnsActivity-1".
            opened.add(next.getComponent().getShortClassName().replaceAll(".*\\.", "") + next.getIntExtra("type", -1));
        }
        // Thirteen items; IpActivity and PrivacyActivity each appear twice, told apart by type 0
        // and 1.
        assertEquals("[DnsActivity-1, IpActivity0, IpActivity1, GsdActivity-1, GetBatteryInfo-1, AydioActivity-1, "
                + "CleanActivity-1, LightActivity-1, PhonevibrationActivity-1, FeedbackActivity-1, PrivacyActivity0, "
                + "PrivacyActivity1, AboutActivity-1]", opened.toString());
    }

    @Test
    public void rulerFromInterPageMarksMillimetres() {
        MainActivity main = open(MainActivity.class, 0);
        // The dialog text is ignored; only the started intent matters.
        click(main, R.id.btn_5, 0);
        Activity scale = Screens.open(Screens.nextStarted());
        List<float[]> lines = new ArrayList<>();
        // The canvas subclass records each drawLine as its start y and end x, in drawing order, so
        // lines.get(n) is the n-th line drawn, counting from 0.
        scale.findViewById(R.id.ruler).draw(new Canvas() {
            @Override
            public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
                lines.add(new float[]{y0, x1});
            }
        });
        // Pixels per millimetre are dpi over 25.4 mm per inch; for example, 160 dpi gives about
        // 6.3 px.
        float xmm = scale.getResources().getDisplayMetrics().xdpi / 25.4f;
        float ymm = scale.getResources().getDisplayMetrics().ydpi / 25.4f;
        // left edge: a mark each millimetre, longer at 5 mm, longest at each centimetre
        assertArrayEquals(new float[]{12 * ymm, 3 * xmm}, lines.get(12), 0.01f);
        // Mark n sits n mm down; the marks at 12, 15 and 20 end 3, 4.5 and 6 mm across, within
        // 0.01 px.
        assertArrayEquals(new float[]{15 * ymm, 4.5f * xmm}, lines.get(15), 0.01f);
        assertArrayEquals(new float[]{20 * ymm, 6 * xmm}, lines.get(20), 0.01f);
    }

    @Test
    public void regionLookupShowsRegionOrTips() {
        GsdActivity a = open(GsdActivity.class, 0);
        EditText phone = a.findViewById(R.id.ip);
        // An 11-digit number is filled in and looked up; the result is shown in tv3, not in a
        // dialog.
        phone.setText("13800138000");
        click(a, R.id.start, 0);
        assertEquals("号码：13800138000\n归属地：北京 北京\n运营商：中国移动", text(a, R.id.tv3));
        phone.setText("");
        // An empty field and a 10-digit number each give a dialog, whose text click returns.
        assertEquals("手机号码不能为空", click(a, R.id.start, 0));
        phone.setText("1380013800");
        assertEquals("手机号码错误", click(a, R.id.start, 0));
    }

    @Test
    public void numberRulesAndSegmentTable() {
        // Surrounding spaces are accepted.
        assertTrue(PhoneValidator.isValid("19912345678") && PhoneValidator.isValid(" 13800138000 "));
        // The four values are a second digit of 2, 12 digits, a letter and null; each is rejected,
        // and null does not throw.
        for (String bad : new String[]{"12800138000", "138001380001", "1380013800a", null}) {
            assertFalse(bad, PhoneValidator.isValid(bad));
        }
        // A well-formed number whose segment is absent gives the number and a not-found line
        // joined by <br>, not by a newline.
        assertEquals("号码：13800000000<br>未查询到该号段的归属地信息", RegionQuery.query("13800000000"));
    }

    @Test
    public void batteryShowsBroadcastAndTicksUntilPaused() {
        // Built without a "type" extra and kept as a controller, so the test can pause the
        // activity later.
        ActivityController<GetBatteryInfo> controller = Robolectric.buildActivity(GetBatteryInfo.class).setup();
        GetBatteryInfo a = controller.get();
        // The broadcast reaches the screen's registered receiver; temperature is given in tenths
        // of a degree, so 312 is shown as 31.2℃, and level 76 over scale 100 as 76%.
        a.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"));
        Screens.waitFor(() -> false, 0);
        String shown = Screens.texts(a.getWindow().getDecorView());
        assertTrue(shown, shown.contains("充电中\n充电方式\nUSB\n电量\n76%\n电量刻度\n100%\n电压\n4012mV\n温度\n31.2℃\n"
                + "电池类型\nLi-ion\n健康状况\n良好\n"));
        String start = text(a, R.id.runtime_BatteryInfo);
        // The run time is shown as HH:MM:SS and must change within 5 s, which proves the timer
        // ticks.
        assertTrue(start, start.matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(Screens.waitFor(() -> !text(a, R.id.runtime_BatteryInfo).equals(start), 5000));
        controller.pause();
        // The first 1.5 s pause lets any tick already queued at pause land; two reads a further
        // 1.5 s apart must then match.
        Screens.waitFor(() -> false, 1500);
        String stopped = text(a, R.id.runtime_BatteryInfo);
        Screens.waitFor(() -> false, 1500);
        assertEquals(stopped, text(a, R.id.runtime_BatteryInfo));
    }

    @Test
    public void volumePlaysPausesAdjustsAndMutes() {
        // Each data source is reported as 1000 ms long with zero preparation delay, so the player
        // prepares without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AydioActivity a = open(AydioActivity.class, 0);
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // Play and pause enable each other: exactly one of the two is enabled at a time.
        Button play = a.findViewById(R.id.btn_start), pause = a.findViewById(R.id.btn_stop);
        play.performClick();
        assertTrue(pause.isEnabled() && !play.isEnabled());
        pause.performClick();
        assertTrue(play.isEnabled() && !pause.isEnabled());
        // Starting from 5, two raises and one lower leave 6, so each click moves the volume one
        // step.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        a.findViewById(R.id.btn_higher).performClick();
        a.findViewById(R.id.btn_higher).performClick();
        a.findViewById(R.id.btn_lower).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Mute toggles the stream and swaps the button label; a second click undoes both.
        a.findViewById(R.id.btn_quite).performClick();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals("取消静音", text(a, R.id.btn_quite));
        a.findViewById(R.id.btn_quite).performClick();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals("静音", text(a, R.id.btn_quite));
    }

    @Test
    public void firstCleanOffersOptimisingLaterOnesReportHealthy() {
        CleanActivity a = open(CleanActivity.class, 0);
        // Two cleans on the same screen: the first offers further optimising, the second reports
        // the phone healthy. Each waits up to 5 s for its dialog.
        assertTrue(click(a, R.id.clean, 5000).contains("需要继续优化吗"));
        assertTrue(click(a, R.id.clean, 5000).contains("手机很健康"));

        // leaving before the clean ends opens no dialog on the closed screen
        ActivityController<CleanActivity> left = Robolectric.buildActivity(CleanActivity.class).setup();
        // With 0 ms the clean's dialog has not appeared yet, so click returns null.
        assertNull(click(left.get(), R.id.clean, 0));
        left.pause().stop().destroy();
        // The 3.5 s wait outlasts the clean, so a dialog posted after destroy would show up here.
        Screens.waitFor(() -> false, 3500);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void brightnessStartsAtCurrentAndSetsWindowAndSystem() {
        // Written before the screen opens, so the seek bar starts at 80.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
        LightActivity a = open(LightActivity.class, 0);
        SeekBar bar = a.findViewById(R.id.sbBrightness);
        assertEquals(80, bar.getProgress());
        bar.setProgress(51);
        // Progress 51 sets the window brightness to 51/255 = 0.2, writes 51 to system settings and
        // updates the label.
        assertEquals(51 / 255f, a.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(51, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("亮度值：51", text(a, R.id.tvCurrentBrightness));
    }

    @Test
    public void vibrationStartsStopsWithChosenPulseAndStrength() {
        PhonevibrationActivity a = open(PhonevibrationActivity.class, 0);
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        // ids and patterns are parallel arrays; start gives {3000, 100}, each pl button replaces
        // the first value and each qd button the second, restarting vibration each time.
        int[] ids = {R.id.start, R.id.pl2, R.id.qd3, R.id.pl3, R.id.qd1, R.id.pl1, R.id.qd2};
        long[][] patterns = {{3000, 100}, {500, 100}, {500, 1000}, {100, 1000}, {100, 200}, {1000, 200}, {1000, 400}};
        for (int i = 0; i < ids.length; i++) {
            click(a, ids[i], 0);
            assertArrayEquals(patterns[i], shadowOf(vibrator).getPattern());
        }
        // The last strength chosen (qd2) shows the selected background.
        assertEquals(R.mipmap.vib_select, shadowOf(a.findViewById(R.id.qd2).getBackground()).getCreatedFromResId());
        assertEquals("停止震动", text(a, R.id.start));
        click(a, R.id.start, 0);
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals("开始震动", text(a, R.id.start));
    }

    @Test
    public void feedbackNeedsTextThenCloses() {
        FeedbackActivity a = open(FeedbackActivity.class, 0);
        EditText content = a.findViewById(R.id.etContent);
        // Blank text counts as empty: a toast is shown and the screen stays open.
        content.setText("  ");
        click(a, R.id.btnSubmit, 0);
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        content.setText("无法投屏");
        click(a, R.id.btnSubmit, 0);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit both toasts and finishes the screen.
        assertTrue(a.isFinishing());
    }

    private static String policyPage(int type) {
        PrivacyActivity a = open(PrivacyActivity.class, type);
        WebView web = a.findViewById(R.id.webView);
        // the page loads and the loading tip closes, whatever the backend answers
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null
                && !ShadowDialog.getLatestDialog().isShowing(), 10000));
        // The result is the top bar title and the URL, joined by a space.
        return title(a) + " " + shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void policyPagesFromBackendOrBundled() {
        String backend = "http://203.0.113.10/m/page/", bundled = "file:///android_asset/";
        // With the backend up, both pages load from its page path and differ only in file name.
        assertEquals("隐私政策 " + backend + "privacy_policy.html", policyPage(0));
        assertEquals("用户协议 " + backend + "user_agreement.html", policyPage(1));
        // With the host marked down, the same files come from the app's bundled assets instead.
        StubServer.setDown("203.0.113.10", true);
        assertEquals("隐私政策 " + bundled + "privacy_policy.html", policyPage(0));
        assertEquals("用户协议 " + bundled + "user_agreement.html", policyPage(1));
        // Reset here, so later policy loads in this test class see the backend again.
        StubServer.reset();
    }

    @Test
    public void aboutShowsTitleAndVersion() {
        AboutActivity a = open(AboutActivity.class, 0);
        // The about screen's title and version text, joined by a space.
        assertEquals("关于我们 V1.4", title(a) + " " + text(a, R.id.version));
    }
}
