/*
 * Robolectric tests of app-icon shortcuts, from an icon on HomeFragment through ThActivity to a
 * pinned shortcut that opens the chosen app through TransparentActivity. setUp installs two
 * launchable packages in Robolectric's package manager so there are apps to choose. chooseApp
 * handles the permission dialog when it appears, picks an app in IconsActivity and hands that
 * screen's result back to ThActivity, and create types a name and triggers creation. Results are
 * checked through pinned shortcuts from ShortcutManager, IconModel rows in LitePal and the latest
 * toast.
 */
package com.prileno.daygo.onbo.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.MainActivity;
import com.prileno.daygo.onbo.Screens;
import com.prileno.daygo.onbo.activity.IconsActivity;
import com.prileno.daygo.onbo.activity.ThActivity;
import com.prileno.daygo.onbo.activity.TransparentActivity;
import com.prileno.daygo.onbo.ad.AdConfig;
import com.prileno.daygo.onbo.entity.IconModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** App-icon shortcuts: preset or custom icon, the chosen app, the pinned shortcut that opens it. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
    /**
     * Used to reach the package manager, ShortcutManager and the started-activity record.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AdConfig.adDisabled = true;
        install("com.example.notes", "便签");
        install("com.example.camera", "相机");
    }

    /**
     * Registers the package with a label and a pkg.Main activity carrying a MAIN and LAUNCHER
     * filter, so a launcher-activity query through the package manager returns it.
     */
    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ActivityInfo activity = shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        activity.nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity's second tab, HomeFragment. */
    private View homeTab() {
        MainActivity main = (MainActivity) Screens.open(new Intent(app, MainActivity.class));
        main.findViewById(R.id.tab_2).performClick();
        idle();
        // Fragments are tagged by tab index, so the second tab is "tab1".
        return main.getSupportFragmentManager().findFragmentByTag("tab1").getView();
    }

    /** HomeFragment's first preset icon opens ThActivity. */
    private ThActivity presetScreen() {
        RecyclerView grid = homeTab().findViewById(R.id.rv_1);
        // The first preset icon's intent carries its resource id as the path extra.
        grid.getChildAt(0).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(R.mipmap.icon_1, next.getIntExtra("path", -1));
        return (ThActivity) Screens.open(next);
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Returns performClick's result, which is true only when a click listener ran.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void clickDialog(String text) {
        // Fails the test when no view in the latest dialog has exactly this text.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        idle();
    }

    /** "choose app": the permission (its settings page on first ask), then IconsActivity's grid. */
    private void chooseApp(ThActivity th, String label) {
        // Clearing earlier starts means the next lookup sees only this click's start.
        shadowOf(app).clearNextStartedActivities();
        th.findViewById(R.id.CITextView).performClick();
        idle();
        IntentForResult started = shadowOf(th).getNextStartedActivityForResult();
        // No started activity means the permission dialog was shown instead of the app picker.
        if (started == null) {
            clickDialog("授权");
            started = shadowOf(th).getNextStartedActivityForResult();
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
            // Granting the permission before returning RESULT_OK lets ThActivity go on to start
            // IconsActivity.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(th).receiveResult(started.intent, Activity.RESULT_OK, null);
            idle();
            started = shadowOf(th).getNextStartedActivityForResult();
        }
        IconsActivity icons = (IconsActivity) Screens.open(started.intent);
        View grids = icons.findViewById(R.id.ll_icons);
        // Waits up to 10 s for the app grids to be shown.
        assertTrue(Screens.waitFor(() -> grids.getVisibility() == View.VISIBLE, 10000));
        RecyclerView userApps = icons.findViewById(R.id.recycler_icons1);
        for (int i = 0; i < userApps.getChildCount(); i++) {
            // A row matches when its only text is the label followed by a newline.
            if (Screens.texts(userApps.getChildAt(i)).equals(label + "\n")) userApps.getChildAt(i).performClick();
        }
        assertTrue(icons.isFinishing());
        // Results are not passed between separately built activities here, so the picker's result
        // code and intent are handed to ThActivity by the test.
        shadowOf(th).receiveResult(started.intent, shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        idle();
        // After the pick, CITextView shows the chosen app's label.
        assertEquals(label, ((TextView) th.findViewById(R.id.CITextView)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
    }

    private static void create(ThActivity th, String name) {
        ((EditText) th.findViewById(R.id.name)).setText(name);
        // In these tests a DeleteButton click is what creates or updates the shortcut.
        th.findViewById(R.id.DeleteButton).performClick();
        idle();
    }

    private void pin(String name, String label) {
        ThActivity th = presetScreen();
        chooseApp(th, label);
        create(th, name);
    }

    private List<ShortcutInfo> pinned() {
        return app.getSystemService(ShortcutManager.class).getPinnedShortcuts();
    }

    private static Icon icon(ShortcutInfo info) throws Exception {
        // getIcon is called by reflection, as it is not part of ShortcutInfo's public API.
        return (Icon) ShortcutInfo.class.getMethod("getIcon").invoke(info);
    }

    private static IconModel row(String uid) {
        // Returns null when no row has that uid.
        return LitePal.where("uid = ?", uid).findFirst(IconModel.class);
    }

    /** Opens the pinned shortcut's intent; returns the package it started, or null. */
    private static String openShortcut(Intent intent) {
        Activity target = Screens.open(intent);
        // TransparentActivity finishes whether or not it found the app to start.
        assertTrue(target.isFinishing());
        Intent next = Screens.nextStarted();
        // Returns null when TransparentActivity started nothing.
        return next == null ? null : next.getComponent().getPackageName();
    }

    @Test
    public void presetIconPinsShortcutToChosenApp() throws Exception {
        ThActivity th = presetScreen();
        assertNotNull(((ImageView) th.findViewById(R.id.ImageView)).getDrawable());
        chooseApp(th, "便签");
        create(th, "笔记");
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pinned().size());
        ShortcutInfo info = pinned().get(0);
        // The first shortcut gets uid "1", used as both its shortcut id and its row's uid.
        assertEquals("1", info.getId());
        assertEquals("笔记", info.getShortLabel().toString());
        assertEquals(R.mipmap.icon_1, icon(info).getResId());
        assertEquals(TransparentActivity.class.getName(), info.getIntent().getComponent().getClassName());
        // The row stores the chosen app's package, which the shortcut later opens.
        assertEquals("com.example.notes", row("1").getPackage());
    }

    @Test
    public void shortcutStartsChosenAppAndClosesElseTellsNotFound() {
        pin("笔记", "便签");
        assertEquals("com.example.notes", openShortcut(pinned().get(0).getIntent()));
        // Id 9 has no row, so nothing starts and the toast names the shortcut by its name extra.
        Intent unknown = new Intent(app, TransparentActivity.class).putExtra("id", "9").putExtra("name", "旧图标");
        assertNull(openShortcut(unknown));
        assertEquals("未找到应用：旧图标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customIconIsPickedImage() throws Exception {
        // btn_1 starts a screen that asks for an image through ACTION_GET_CONTENT.
        homeTab().findViewById(R.id.btn_1).performClick();
        idle();
        Intent pick = Screens.nextStarted();
        shadowOf(app).clearNextStartedActivities();
        Activity tuBiao = Screens.open(pick);
        IntentForResult picker = shadowOf(tuBiao).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        File png = new File(app.getCacheDir(), "custom.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 64×64 PNG written to the cache stands in as the picked image file.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(tuBiao).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent next = Screens.nextStarted();
        // The picked image's Uri string is passed on to ThActivity as the item extra.
        assertEquals(Uri.fromFile(png).toString(), next.getStringExtra("item"));
        ThActivity th = (ThActivity) Screens.open(next);
        // The image view and the icon bitmap are two separate loads: wait for both.
        assertTrue(Screens.waitFor(() -> th.getBaseBitmap() != null
                && ((ImageView) th.findViewById(R.id.ImageView)).getDrawable() != null, 10000));
        chooseApp(th, "便签");
        create(th, "照片");
        // A custom image is pinned as a bitmap icon, and its Uri is stored as the row's imgPath.
        assertEquals(Icon.TYPE_BITMAP, icon(pinned().get(0)).getType());
        assertEquals(next.getStringExtra("item"), row("1").imgPath);
    }

    @Test
    public void hintAsksThenOpensPermissionSettings() {
        ThActivity th = presetScreen();
        // The hint dialog's confirm opens the app details settings page for this package.
        th.findViewById(R.id.HintButton).performClick();
        clickDialog("确定");
        Intent next = Screens.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getDataString());
    }

    /** A new name takes the largest uid + 1; the same name keeps its uid and row, now for the new app. */
    @Test
    public void sameNameKeepsUidAndShortcutOpensNewApp() {
        pin("笔记", "便签");
        pin("地图", "便签");
        // Reusing the name 笔记 updates its row instead of adding a third shortcut.
        pin("笔记", "相机");
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, pinned().size());
        assertEquals("地图", row("2").getName());
        assertEquals(1, LitePal.where("name = ?", "笔记").find(IconModel.class).size());
        assertEquals("com.example.camera", row("1").getPackage());
        // The order of pinned shortcuts is not assumed, so the one with id "1" is picked by id.
        Intent shortcut = pinned().get(0).getId().equals("1") ? pinned().get(0).getIntent() : pinned().get(1).getIntent();
        assertEquals("com.example.camera", openShortcut(shortcut));
    }

    @Test
    public void createNeedsNameThenApp() {
        ThActivity th = presetScreen();
        // A name of only a space is rejected as empty, so the name is trimmed before the check.
        create(th, " ");
        assertEquals("请输入图标名称", ShadowToast.getTextOfLatestToast());
        create(th, "笔记");
        assertEquals("请选择关联应用", ShadowToast.getTextOfLatestToast());
        // Neither rejected attempt pinned a shortcut.
        assertEquals(0, pinned().size());
    }
}
