/*
 * Robolectric tests that drive the app's network tools from MainActivity's tabs against
 * StubServer, which is started and reset before each test and reset again after it. Each test
 * reaches a tool screen through open, which clicks a tab, clicks a button or list item on that
 * tab's fragment page and builds the activity the click started. Asynchronous results are awaited
 * with run, which advances the main looper in 20 ms steps and also sleeps 20 ms of real time per
 * step, so background network threads and the looper clock move forward together. Readouts are
 * read through text and number, and error tips are found by tipShown in every dialog shown so far.
 */
package com.prileno.daygo.onbo.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.MainActivity;
import com.prileno.daygo.onbo.Screens;
import com.prileno.daygo.onbo.activity.InterTestActivity;
import com.prileno.daygo.onbo.activity.NetUtilActivity2;
import com.prileno.daygo.onbo.ad.AdConfig;
import com.prileno.daygo.onbo.entity.Info;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import device.network.address.IpAddressProvider;
import stubserver.StubServer;

/** The network tools against the stub server: speed test, whois, IP lookup, DNS, network nodes. */
@RunWith(RobolectricTestRunner.class)
public class NetToolsTest {
    /**
     * Built fresh in setUp for each test; open clicks its tab buttons and reads its fragments.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        StubServer.start();
        // Resetting right after start means each test begins from StubServer's reset state,
        // whatever an earlier test changed.
        StubServer.reset();
        // The flag is static, so it is set before MainActivity is built to be in effect from the
        // first screen.
        AdConfig.adDisabled = true;
        // setup() takes the activity through create, start and resume, so its tabs and fragments
        // exist before open clicks them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Resetting again keeps settings this test made, such as setDown or setDnsServer, out of
        // the next test.
        StubServer.reset();
    }

    /** Runs the main looper with its clock (the one the app reads) kept near real time. */
    private static boolean run(BooleanSupplier condition, long millis) {
        // The condition is checked once per 20 ms step from t = 0 to t = millis inclusive, so
        // millis = 5000 gives 251 checks and about 5 s of real sleeping; the method returns true
        // as soon as a check passes.
        for (long t = 0; t <= millis; t += 20) {
            // Advances the looper clock by 20 ms and runs every task that has come due, including
            // posts from background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
            try {
                // The real sleep gives background threads time to receive StubServer's replies;
                // without it the loop would use up its budget in looper time before any reply
                // arrived.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait counts as the condition not being met.
                return false;
            }
        }
        return false;
    }

    /** Shows a main tab (0-3), clicks a view on its page (a list's item) and opens what it starts. */
    private Activity open(int tab, int view, int item) {
        // Maps the tab index 0-3 to its button id; an index outside that range throws
        // ArrayIndexOutOfBoundsException.
        click(main, new int[]{R.id.tab_1, R.id.tab_2, R.id.tab_3, R.id.tab_4}[tab]);
        // Fragments are tagged "tab" plus their index, so tab 3 is looked up as "tab3".
        View v = main.getSupportFragmentManager().findFragmentByTag("tab" + tab).getView().findViewById(view);
        // For a ListView, item is passed as both position and id; for any other view item is
        // ignored.
        if (v instanceof ListView) ((ListView) v).performItemClick(null, item, item);
        else v.performClick();
        // Idling lets the click's startActivity run so Screens.nextStarted can return its intent.
        shadowOf(Looper.getMainLooper()).idle();
        return Screens.open(Screens.nextStarted());
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static double number(Activity a, int id) {
        return Double.parseDouble(text(a, id));
    }

    private static boolean tipShown(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (Screens.texts(d.getWindow().getDecorView()).contains(text)) return true;
        }
        return false;
    }

    private static String ownAddress() {
        InetAddress own = IpAddressProvider.getInetAddress();
        return own == null ? null : own.getHostAddress();
    }

    @Test
    public void speedTestShowsFiguresUntilTheFileEndsAndResetsOnFailure() {
        // Tab 0, btn_1 is the speed test screen.
        Activity a = open(0, R.id.btn_1, 0);
        click(a, R.id.startBtn);
        // Starting switches the button label to its stop text.
        assertEquals("停止测速", text(a, R.id.startBtn));
        assertTrue(run(() -> number(a, R.id.downSpeed) >= 1, 5000));
        // The upload readout is expected to be one tenth of the download readout, within 0.01.
        assertEquals(number(a, R.id.downSpeed) / 10, number(a, R.id.upSpeed), 0.01);
        assertTrue(number(a, R.id.averageSpeed) > 0);
        // Reads the needle animation's private target angle by reflection; at least 30 degrees
        // shows the needle moved with the reading.
        float needle = ReflectionHelpers.getField(a.findViewById(R.id.index).getAnimation(), "mToDegrees");
        assertTrue(needle >= 30);
        // The label returns to its start text only once the download has ended on its own, given
        // up to 15 s.
        assertTrue(run(() -> text(a, R.id.startBtn).equals("开始测速"), 15000));

        // With the speed test host down, the next start must show the failure tip, restore the
        // label and zero all three readouts to "0.00".
        StubServer.setDown("www.apple.com", true);
        click(a, R.id.startBtn);
        assertTrue(run(() -> tipShown("网络连接失败，请重试！"), 5000));
        assertEquals("开始测速", text(a, R.id.startBtn));
        assertEquals("0.00 0.00 0.00", text(a, R.id.downSpeed) + " " + text(a, R.id.averageSpeed) + " " + text(a, R.id.upSpeed));
    }

    @Test
    public void stoppingTheSpeedTestEndsTheReadings() throws InterruptedException {
        Activity a = open(0, R.id.btn_1, 0);
        click(a, R.id.startBtn);
        assertTrue(run(() -> number(a, R.id.downSpeed) > 0, 5000));
        // A second click on the same button stops the test.
        click(a, R.id.startBtn);
        assertEquals("开始测速", text(a, R.id.startBtn));
        assertNull(a.findViewById(R.id.index).getAnimation());
        // Snapshot of the readouts after stopping; 2.5 s later they must be unchanged, showing no
        // updates arrive once stopped.
        String shown = text(a, R.id.downSpeed) + text(a, R.id.averageSpeed);
        run(() -> false, 2500);
        assertEquals(shown, text(a, R.id.downSpeed) + text(a, R.id.averageSpeed));
        assertTrue(downloadEndsEarly(a));

        // leaving the screen mid-test ends the download too
        ActivityController<InterTestActivity> left = Robolectric.buildActivity(InterTestActivity.class).setup();
        // This screen is built directly, not through the tabs, so its download can be started and
        // then cut off by destroying the activity.
        click(left.get(), R.id.startBtn);
        assertTrue(run(() -> number(left.get(), R.id.downSpeed) > 0, 5000));
        left.pause().stop().destroy();
        assertTrue(downloadEndsEarly(left.get()));
    }

    /** The download thread ends before the whole file is read. */
    private static boolean downloadEndsEarly(Activity a) throws InterruptedException {
        // Reads the activity's private downloadThread and test_info fields by reflection; join
        // waits at most 5 s.
        Thread download = ReflectionHelpers.getField(a, "downloadThread");
        download.join(5000);
        Info info = ReflectionHelpers.getField(a, "test_info");
        // True only if the thread has ended and fewer bytes were read than the file's total, so a
        // download that ran to the end fails the check.
        return !download.isAlive() && info.hadfinishByte < info.totalByte;
    }

    @Test
    public void whoisShowsTheRecordHintsAtAnUnknownDomainAndClears() {
        // Tab 0, btn_2 is the whois screen; the domain is typed with spaces around it and the
        // record is still expected, so the input is trimmed before the query.
        Activity a = open(0, R.id.btn_2, 0);
        ((EditText) a.findViewById(R.id.ip)).setText(" baidu.com ");
        click(a, R.id.WhoisTV);
        assertTrue(run(() -> text(a, R.id.RD).contains("Name Server: NS3.BAIDU.COM"), 10000));
        // The record text must begin with the domain line followed by the registrar line.
        assertTrue(text(a, R.id.RD).startsWith("Domain Name: BAIDU.COM\nRegistrar: MarkMonitor"));
        ((EditText) a.findViewById(R.id.ip)).setText("nosuchname.cn");
        click(a, R.id.WhoisTV);
        // An unknown domain yields a tip whose text contains the given phrase rather than a
        // record.
        assertTrue(run(() -> tipShown("正确域名"), 10000));
        // hint3TV clears the record area to an empty string.
        click(a, R.id.hint3TV);
        assertEquals("", text(a, R.id.RD));
    }

    @Test
    public void ipLookupStartsWithTheDeviceAddressAndShowsAreaAndIsp() {
        // Tab 3, list item 1 is the IP lookup; its field starts with the device address, or empty
        // when ownAddress finds none, and row tr4 starts hidden.
        Activity a = open(3, R.id.list_tools, 1);
        assertEquals(ownAddress() == null ? "" : ownAddress(), text(a, R.id.ip));
        assertEquals(View.GONE, a.findViewById(R.id.tr4).getVisibility());
        ((EditText) a.findViewById(R.id.ip)).setText("1.24.3.4");
        click(a, R.id.query);
        assertTrue(run(() -> text(a, R.id.area_info).equals("内蒙古自治区"), 10000));
        assertEquals("联通", text(a, R.id.internet_service_provider));
        assertEquals("1.24.3.4", text(a, R.id.ip_site));
        // Exactly one request for this address path reached StubServer for the single query.
        assertEquals(1, StubServer.hits("ip.chacha.cn/1.24.3.4"));
    }

    @Test
    public void badIpShowsItsTipAndEmptyIpSendsNothing() {
        Activity a = open(3, R.id.list_tools, 1);
        ((EditText) a.findViewById(R.id.ip)).setText("256.1.1.1");
        click(a, R.id.query);
        assertTrue(run(() -> tipShown("请输入正确IP地址"), 5000));
        ((EditText) a.findViewById(R.id.ip)).setText("");
        click(a, R.id.query);
        assertTrue(run(() -> tipShown("请输入IP地址"), 5000));
        // The 500 ms pause gives any stray request time to arrive before the hit counts are
        // checked.
        run(() -> false, 500);
        assertEquals(0, StubServer.hits("ip.chacha.cn/") + StubServer.hits("ip.chacha.cn/256.1.1.1"));
        assertEquals("", text(a, R.id.area_info));
        // Tab 3, list item 2 is the IP-to-number screen; an invalid address there leaves the
        // result empty.
        Activity toNumber = open(3, R.id.list_tools, 2);
        ((EditText) toNumber.findViewById(R.id.ip)).setText("300.1.2.3");
        click(toNumber, R.id.query);
        run(() -> false, 500);
        assertEquals("", text(toNumber, R.id.ip_number));
    }

    @Test
    public void ipToNumberShowsTheAddressAsANumber() {
        Activity a = open(3, R.id.list_tools, 2);
        // Row tr1 starts hidden before any conversion.
        assertEquals(View.GONE, a.findViewById(R.id.tr1).getVisibility());
        ((EditText) a.findViewById(R.id.ip)).setText("192.168.1.10");
        click(a, R.id.query);
        assertTrue(run(() -> text(a, R.id.ip_number).length() > 0, 5000));
        // 192·16777216 + 168·65536 + 1·256 + 10 = 3221225472 + 11010048 + 256 + 10 = 3232235786.
        assertEquals("3232235786", text(a, R.id.ip_number));
    }

    @Test
    public void dnsCheckShowsAddressesRegionsCarriersAndVerdict() {
        // StubServer reports this as the DNS server address, which the screen shows in its second
        // row.
        StubServer.setDnsServer("36.128.0.1");
        // Tab 3, list item 0 is the DNS check.
        Activity a = open(3, R.id.list_tools, 0);
        click(a, R.id.detectButton);
        assertTrue(run(() -> text(a, R.id.lastEntry).length() > 0, 10000));
        assertEquals(ownAddress() == null ? "127.0.0.1" : ownAddress(), text(a, R.id.firstAddress));
        // The device address's carrier is only required to be one of the three names, not a fixed
        // one.
        assertTrue(text(a, R.id.firstCarrier).matches("联通|移动|电信"));
        assertTrue(text(a, R.id.firstRegion).length() > 0);
        assertEquals("36.128.0.1 中国 移动", text(a, R.id.secondAddress) + " " + text(a, R.id.secondRegion) + " " + text(a, R.id.secondCarrier));
        assertEquals("DNS与IP运营商不一致", text(a, R.id.lastEntry));
    }

    @Test
    public void dnsCheckWithTheServerDownShowsTheFailure() {
        // With the DNS check host down the failure tip is shown and both the first address and the
        // verdict stay empty.
        StubServer.setDown("xx.nstool.netease.com", true);
        Activity a = open(3, R.id.list_tools, 0);
        click(a, R.id.detectButton);
        assertTrue(run(() -> tipShown("加载失败，请重试！"), 10000));
        assertEquals("", text(a, R.id.firstAddress) + text(a, R.id.lastEntry));

        // a first page with no iframe names no address to fetch
        StubServer.setDown("xx.nstool.netease.com", false);
        StubServer.setDnsFrame(false);
        click(a, R.id.detectButton);
        // This case shows a different tip from the host-down case.
        assertTrue(run(() -> tipShown("加载失败，请稍后重试！"), 10000));
    }

    @Test
    public void nodesListSevenSitesAndATapPingsOneFourTimes() {
        // Tab 1, btn_2 is the nodes list, backed by a RecyclerView with seven entries.
        Activity a = open(1, R.id.btn_2, 0);
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(7, rv.getAdapter().getItemCount());
        // Row 1 must start NetUtilActivity2 with the extra type set to 0.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent ping = Screens.nextStarted();
        assertEquals(NetUtilActivity2.class.getName(), ping.getComponent().getClassName());
        assertEquals(0, ping.getIntExtra("type", -1));
        Activity p = Screens.open(ping);
        // Waits up to 20 s for the ping summary, whose received count marks that all replies are
        // in.
        assertTrue(run(() -> text(p, R.id.tv_result).contains("已接收"), 20000));
        String result = text(p, R.id.tv_result);
        assertTrue(result.startsWith("正在 Ping www.jd.com [127.0.0.1]:\n"));
        // Splitting on the reply phrase gives one more part than there are replies, so four
        // replies give five parts.
        assertEquals(4, result.split("来自 127.0.0.1 的回复").length - 1);
        assertTrue(result.contains("已发送 = 4，已接收 = 4，丢失 = 0 (0% 丢失)"));
    }
}
