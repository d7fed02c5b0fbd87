package com.prileno.daygo.onbo;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import stubserver.StubServer;

/**
 * The start command (start.sh): runs the app under Robolectric against the stub server. With no
 * screen named it launches LauncherActivity and follows it to MainActivity; otherwise it opens the
 * named Activity with the given extras (key=value, numbers as int). It prints the texts on the
 * screen and writes target/screen.png. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        StubServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        String screen = System.getProperty("start.screen", "").trim();
        Activity activity;
        if (screen.isEmpty()) {
            activity = Screens.launch();
        } else {
            String name = screen.contains(".") ? screen : "com.prileno.daygo.onbo.activity." + screen;
            Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            for (String pair : System.getProperty("start.extras", "").trim().split("\\s+")) {
                int eq = pair.indexOf('=');
                if (eq < 1) continue;
                String key = pair.substring(0, eq), value = pair.substring(eq + 1);
                if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
                else intent.putExtra(key, value);
            }
            activity = Screens.open(intent);
        }
        Screens.waitFor(() -> false, Long.getLong("start.wait", 1500));
        System.out.println("== " + activity.getClass().getName());
        System.out.print(Screens.texts(activity.getWindow().getDecorView()));
        File png = new File("target/screen.png");
        Screens.screenshot(activity, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }
}
