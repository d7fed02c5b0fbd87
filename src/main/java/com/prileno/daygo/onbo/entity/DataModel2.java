/*
 * LitePal-backed item of a title, an image resource id and an address string. The two-argument
 * constructor leaves addrs null. getData supplies a fixed list of sample items.
 */
package com.prileno.daygo.onbo.entity;

import com.iudji.nwuui.ejj.R;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.LitePalSupport;

public class DataModel2 extends LitePalSupport {

    public int image;

    public String title;

    public String addrs;



    public DataModel2(String title,int image) {
        this.title = title;
        this.image = image;
    }

    public DataModel2(String title,int image, String addrs) {
        this.title = title;
        this.image = image;
        this.addrs = addrs;
    }

    /**
     * Builds a new ArrayList on each call, so a caller may change the result without affecting
     * later calls. It always holds the same seven entries in the same order, each with a mipmap
     * resource id and a host string with no scheme.
     */
    public static List<DataModel2> getData(){
        List<DataModel2> list = new ArrayList<>();
        list.add(new DataModel2("百度", R.mipmap.baidu,"www.baidu.com"));
        list.add(new DataModel2("京东", R.mipmap.jd,"www.jd.com"));
        list.add(new DataModel2("搜狐", R.mipmap.souhu,"www.sohu.com"));
        list.add(new DataModel2("新浪", R.mipmap.sina,"www.sina.com.cn"));
        list.add(new DataModel2("雅虎", R.mipmap.yahoo,"www.yahoo.com"));
        list.add(new DataModel2("亚马逊", R.mipmap.zmazon,"www.amazon.com"));
        list.add(new DataModel2("Facebook", R.mipmap.facebook,"www.facebook.com"));

        return list;
    }

}
