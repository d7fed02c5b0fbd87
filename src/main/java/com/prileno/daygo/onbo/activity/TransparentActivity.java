/*
 * Windowless shortcut target. It looks up the IconModel whose uid matches the id extra, starts
 * that package's launch intent and finishes at once.
 */
package com.prileno.daygo.onbo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.prileno.daygo.onbo.entity.IconModel;

import org.litepal.LitePal;

/**
 * 快捷方式的入口：按 id（uid）找到保存的图标，打开它关联的应用后关闭
 */
public class TransparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String id = getIntent().getStringExtra("id");
        IconModel icon = LitePal.where("uid = ?", id).findFirst(IconModel.class);
        // getLaunchIntentForPackage gives null when the package is not installed or has no
        // launcher entry; that case shows a toast with the name extra.
        Intent intent = icon == null ? null : getPackageManager().getLaunchIntentForPackage(icon.getPackage());
        if (intent != null) {
            // Starts the target app in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(this, "未找到应用：" + getIntent().getStringExtra("name"), Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
