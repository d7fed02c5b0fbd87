/*
 * Robolectric tests of the start flow against the stub server. Each test starts LauncherActivity,
 * waits for the next Activity it starts and checks that it targets MainActivity. Each then
 * inspects the static AdConfig state, the launcher's views and how often the config endpoint was
 * hit. setUp resets the stub and the AdConfig statics so that values from one test do not carry
 * into the next.
 */
package com.prileno.daygo.onbo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.activity.LauncherActivity;
import com.prileno.daygo.onbo.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** The start job: the launcher asks the backend for the ad config, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Key under which StubServer counts requests to the ad-config endpoint.
     */
    private static final String CONFIG = "203.0.113.10/m/api/queryAdIdByPackage";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        AdConfig.adDisabled = false;
        AdConfig.icpNumber = "";
        AdConfig.setDefaultChannel("");
    }

    @After
    public void tearDown() {
        StubServer.reset();
    }

    /**
     * Returns the Intent the launcher started, or null after 20 s; the one-element array carries
     * the launcher instance back to the caller alongside that Intent.
     */
    private Intent runLauncher(LauncherActivity[] launcher) {
        launcher[0] = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] next = new Intent[1];
        // The lambda both polls and stores, so the wait ends on the first started Intent; waitFor
        // keeps running the main looper so the network answers can be handled.
        Screens.waitFor(() -> (next[0] = Screens.nextStarted()) != null, 20000);
        return next[0];
    }

    @Test
    public void adsOffOpensMainAndShowsRecordNumber() {
        // The stub's ads-off config should set adDisabled and supply the record number shown on
        // the launcher.
        StubServer.setAdConfig("ads-off");
        LauncherActivity[] launcher = new LauncherActivity[1];
        Intent next = runLauncher(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AdConfig.adDisabled);
        assertEquals("粤ICP备87654321号-2", ((TextView) launcher[0].findViewById(R.id.tvRecordNumber)).getText().toString());
        // The launcher finishes itself once it hands off, and the Intent it started must still
        // open a real MainActivity.
        assertTrue(launcher[0].isFinishing());
        assertTrue(Screens.open(next) instanceof MainActivity);
    }

    @Test
    public void adsOnInitialisesAdsWithoutSplashAndOpensMain() {
        // No setAdConfig call, so the stub's default config applies: ads stay on, the channel
        // comes from the config, nothing is put in the splash container, and the config is fetched
        // exactly once.
        LauncherActivity[] launcher = new LauncherActivity[1];
        Intent next = runLauncher(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(AdConfig.adDisabled);
        assertEquals("887000001", AdConfig.getChannel());
        assertEquals(0, ((FrameLayout) launcher[0].findViewById(R.id.splash_container)).getChildCount());
        assertEquals(1, StubServer.hits(CONFIG));
    }

    @Test
    public void backendDownAsksThreeTimesThenOpensMain() {
        // With the backend host down, the launcher should request the config three times, then
        // fall back to ads disabled and still open MainActivity.
        StubServer.setDown("203.0.113.10", true);
        LauncherActivity[] launcher = new LauncherActivity[1];
        Intent next = runLauncher(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, StubServer.hits(CONFIG));
        assertTrue(AdConfig.adDisabled);
    }
}
