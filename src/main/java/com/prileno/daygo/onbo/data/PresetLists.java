/*
 * Supplies fixed picker choices: eight colour ints and three watermark mipmap resource ids. Each
 * call builds a new list, so a caller may modify its copy without affecting later calls.
 */
package com.prileno.daygo.onbo.data;

import android.graphics.Color;

import com.iudji.nwuui.ejj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预置的颜色与水印列表
 */
public class PresetLists {

    public static List<Integer> getColors() {
        List<Integer> list = new ArrayList<>();
        // A six-digit hex string parses to an opaque colour with alpha 0xFF.
        list.add(Color.parseColor("#000000"));
        list.add(Color.parseColor("#FFFFFF"));
        list.add(Color.parseColor("#F44336"));
        list.add(Color.parseColor("#FF9800"));
        list.add(Color.parseColor("#FFEB3B"));
        list.add(Color.parseColor("#4CAF50"));
        list.add(Color.parseColor("#2196F3"));
        list.add(Color.parseColor("#9C27B0"));
        return list;
    }

    public static List<Integer> getWatermarks() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.watermark_1);
        list.add(R.mipmap.watermark_2);
        list.add(R.mipmap.watermark_3);
        return list;
    }
}
