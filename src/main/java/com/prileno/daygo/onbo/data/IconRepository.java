/*
 * Supplies icon choices from two sources: a fixed list of bundled mipmap resource ids, and the
 * launcher activities installed on the device. loadIcons asks the package manager for every
 * activity that handles MAIN with the LAUNCHER category. It wraps each one in an IconModel with
 * its label, package, activity class name and a bitmap drawn by toBitmap, then splits them by the
 * system flag. All methods are static and keep no state between calls.
 */
package com.prileno.daygo.onbo.data;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.iudji.nwuui.ejj.R;
import com.prileno.daygo.onbo.App;
import com.prileno.daygo.onbo.entity.IconModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预置图标与已安装应用
 */
public class IconRepository {

    /**
     * Edge length in pixels of every rendered app icon; setBounds stretches each drawable to this
     * square whatever its own size.
     */
    private static final int ICON_SIZE = 144;

    /**
     * 预置图标的资源 id
     */
    public static List<Integer> getIcons() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.icon_1);
        list.add(R.mipmap.icon_2);
        list.add(R.mipmap.icon_3);
        list.add(R.mipmap.icon_4);
        list.add(R.mipmap.icon_5);
        list.add(R.mipmap.icon_6);
        list.add(R.mipmap.icon_7);
        list.add(R.mipmap.icon_8);
        return list;
    }

    /**
     * 桌面上可启动的应用，分两组：第 0 组用户应用，第 1 组系统应用
     */
    public static ArrayList<ArrayList<IconModel>> loadIcons() {
        PackageManager pm = App.getContext().getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<IconModel> userApps = new ArrayList<>();
        ArrayList<IconModel> systemApps = new ArrayList<>();
        // Each result is one launcher activity, so an app with two launcher activities yields two
        // models with the same package name.
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            IconModel model = new IconModel();
            model.setTitle(info.loadLabel(pm).toString());
            model.setPackage(info.activityInfo.packageName);
            model.setMainAct(info.activityInfo.name);
            model.setIcon(toBitmap(info.loadIcon(pm)));
            // Apps without FLAG_SYSTEM go to the user group, so callers read index 0 for user apps
            // and index 1 for system apps.
            if ((info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                systemApps.add(model);
            } else {
                userApps.add(model);
            }
        }
        // The outer list always has exactly two entries in this order, even when one or both
        // groups are empty.
        ArrayList<ArrayList<IconModel>> groups = new ArrayList<>();
        groups.add(userApps);
        groups.add(systemApps);
        return groups;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Drawing onto a fresh ARGB_8888 canvas works for any Drawable type, not only
        // bitmap-backed ones, and keeps transparency.
        Bitmap bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, ICON_SIZE, ICON_SIZE);
        drawable.draw(canvas);
        return bitmap;
    }
}
