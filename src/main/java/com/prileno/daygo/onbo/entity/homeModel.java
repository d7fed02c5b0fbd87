/*
 * Supplies fixed display data through static methods: each call builds a new list of
 * name-and-image-URL pairs, or of mipmap resource IDs, and keeps no state between calls.
 */
package com.prileno.daygo.onbo.entity;

import com.iudji.nwuui.ejj.R;

import java.util.ArrayList;
import java.util.List;

public class homeModel {
    public String name;
    public String img;

    /**
     * Stores both values as given; img is a remote URL string the caller must load, and neither
     * value is checked for null.
     */
    public homeModel(String name, String img) {
        this.name = name;
        this.img = img;
    }

    /**
     * Builds a fresh ArrayList on every call, so a caller may modify or reorder it without
     * affecting later calls; it returns 3 entries in the order they are added.
     */
    public static List<homeModel> getlist(){
        List<homeModel> list = new ArrayList<>();
        list.add(new homeModel("王者荣耀","https://img2.baidu.com/it/u=3303527463,3661756342&fm=253&fmt=auto&app=138&f=PNG?w=500&h=349"));
        list.add(new homeModel("英雄联盟","https://img0.baidu.com/it/u=755340463,2919838980&fm=253&fmt=auto&app=138&f=JPEG?w=799&h=500"));
        list.add(new homeModel("阴阳师","https://img2.baidu.com/it/u=2814924192,979928820&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=281"));
        return list;
    }

    /**
     * Same pattern as getlist but with 5 entries, again in the order they are added.
     */
    public static List<homeModel> getlist1(){
        List<homeModel> list = new ArrayList<>();
        list.add(new homeModel("悠久之树","https://img2.baidu.com/it/u=162071907,2228439698&fm=253&fmt=auto&app=120&f=JPEG?w=800&h=500"));
        list.add(new homeModel("金铲铲之战","https://img1.baidu.com/it/u=2663471827,1703106120&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500"));
        list.add(new homeModel("孙美琪疑案","https://img1.baidu.com/it/u=2413289218,3747080392&fm=253&fmt=auto&app=138&f=JPEG?w=889&h=500"));
        list.add(new homeModel("原神","https://img2.baidu.com/it/u=3430418951,3485123294&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=244"));
        list.add(new homeModel("花亦山心之月","https://img1.baidu.com/it/u=3138969366,2372999473&fm=253&fmt=auto&app=138&f=PNG?w=500&h=568"));
        return list;
    }
    /**
     * Returns 4 mipmap resource IDs rather than URLs, so each Integer must go to a resource
     * loader, not to a URL image loader.
     */
    public static List<Integer> getlist2(){
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.tab4_bt4);
        list.add(R.mipmap.tab4_bt5);
        list.add(R.mipmap.tab4_bt6);
        list.add(R.mipmap.tab4_bt7);
        return list;
    }
}
