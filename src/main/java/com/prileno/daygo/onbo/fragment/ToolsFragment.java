/*
 * Shows the remaining tools and info pages as a plain list and opens the matching screen when a
 * row is tapped. The labels come from NAMES and open maps each position to a screen, so both must
 * keep the same order: inserting a name shifts every later case. Setup happens in onViewCreated
 * while initViews stays empty, and rows open directly without showing an ad.
 */
package com.prileno.daygo.onbo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iudji.nwuui.ejj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.prileno.daygo.onbo.activity.AboutActivity;
import com.prileno.daygo.onbo.activity.AydioActivity;
import com.prileno.daygo.onbo.activity.CleanActivity;
import com.prileno.daygo.onbo.activity.DnsActivity;
import com.prileno.daygo.onbo.activity.FeedbackActivity;
import com.prileno.daygo.onbo.activity.GetBatteryInfo;
import com.prileno.daygo.onbo.activity.GsdActivity;
import com.prileno.daygo.onbo.activity.IpActivity;
import com.prileno.daygo.onbo.activity.LightActivity;
import com.prileno.daygo.onbo.activity.PhonevibrationActivity;
import com.prileno.daygo.onbo.activity.PrivacyActivity;
import com.prileno.daygo.onbo.ad.AdFragment;

/**
 * 更多：其余工具、问题反馈、隐私政策、用户协议和关于我们
 */
public class ToolsFragment extends AdFragment {

    /**
     * The array index is the position that open receives: 13 entries, positions 0 to 12.
     */
    private static final String[] NAMES = {"本机DNS", "IP查询", "IP地址转数字", "归属地查询", "电池信息",
            "音量调节", "手机清理", "亮度调节", "手机震动器", "问题反馈", "隐私政策", "用户协议", "关于我们"};

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tools;
    }

    @Override
    protected void initViews() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((QMUITopBarLayout) view.findViewById(R.id.topBar)).setTitle("更多");
        ListView list = view.findViewById(R.id.list_tools);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, NAMES));
        // Only the row position is used; the clicked view and the row id are ignored.
        list.setOnItemClickListener((parent, item, position, id) -> open(position));
    }

    private void open(int position) {
        // Positions outside 0 to 12 match no case, and the tap does nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(context, DnsActivity.class));
                break;
            // Rows 1 and 2 open the same screen, and position - 1 turns them into 0 and 1.
            case 1:
            case 2:
                // IpActivity reads "type": 0 IP lookup, 1 address to number.
                startActivity(new Intent(context, IpActivity.class).putExtra("type", position - 1));
                break;
            case 3:
                startActivity(new Intent(context, GsdActivity.class));
                break;
            case 4:
                // The battery screen is opened through its own launch helper with the host
                // activity, not with an Intent built here.
                GetBatteryInfo.launch(activity);
                break;
            case 5:
                startActivity(new Intent(context, AydioActivity.class));
                break;
            case 6:
                startActivity(new Intent(context, CleanActivity.class));
                break;
            case 7:
                startActivity(new Intent(context, LightActivity.class));
                break;
            case 8:
                startActivity(new Intent(context, PhonevibrationActivity.class));
                break;
            case 9:
                startActivity(new Intent(context, FeedbackActivity.class));
                break;
            case 10:
            case 11:
                // Rows 10 and 11 open the same screen: position - 10 passes 0 for the
                // privacy-policy row and 1 for the user-agreement row.
                PrivacyActivity.launch(activity, position - 10);
                break;
            case 12:
                startActivity(new Intent(context, AboutActivity.class));
                break;
        }
    }
}
