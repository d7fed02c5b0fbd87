/*
 * Holds a title and description pair and builds the rows of a network information list. getNetwork
 * calls getNetInfo once for each of four type codes. getNetInfo first asks NetworkStateChecker
 * whether the device is connected, then picks a lookup by type, with a separate set of calls for
 * the disconnected case. The setters return this, so calls can be chained.
 */
package com.prileno.daygo.onbo.entity;

import android.content.Context;

import com.prileno.daygo.onbo.data.NetworkStateChecker;

import device.network.address.IpAddressProvider;

import java.util.ArrayList;
import java.util.List;

public class HomeModel2 {

    private String title;  //标题
    private String des;    //描述

    public HomeModel2(String title, String des) {
        this.title = title;
        this.des = des;
    }


    /**
     * 获取网络信息
     * @param context 上下文
     * @param type 需要获取的信息类型
     * @return 返回对应的网络信息
     */
    public static String getNetInfo(Context context, int type){
        // Each switch path below assigns info, so the result is whatever the chosen call returns.
        String info = null;
        //获取网络是否可用
        Boolean isConnected = NetworkStateChecker.isConnected(context);
        if(isConnected) {
            // Types 1 to 3 select name, IP and MAC; every other value, including the 4 that
            // getNetwork passes, falls to the subnet mask case.
            switch (type){
                case 1://网络名称
                    info = NetworkStateChecker.getNetworkName(context);
                    break;
                case 2://IP地址
                    info = NetworkStateChecker.getIpAddress(context);
                    break;
                case 3://mac地址
                    info = NetworkStateChecker.getMacAddress();
                    break;
                default://子网掩码
                    info = NetworkStateChecker.getSubnetMask();
                    break;
            }
        }else{
            // When not connected, name and MAC come from separate disconnected lookups and IP
            // comes from IpAddressProvider, while the subnet mask uses the same call as the
            // connected branch.
            switch (type){
                case 1://网络名称
                    info = NetworkStateChecker.getDisconnectedNetworkName(context);
                    break;
                case 2://IP地址
                    info = IpAddressProvider.getInetAddress().getHostAddress();
                    break;
                case 3://mac地址
                    info = NetworkStateChecker.getDisconnectedMacAddress();
                    break;
                default://子网掩码
                    info = NetworkStateChecker.getSubnetMask();
                    break;
            }
        }
        return info;
    }

    /**
     * 获取网络信息
     * @param context 上下文
     * @return 网络信息实体
     */
    public static List<HomeModel2> getNetwork(Context context){
        // Row order is fixed: name, IP, MAC, then subnet mask. For example, the fourth row passes
        // type 4, which reaches the default case of getNetInfo.
        List<HomeModel2> list = new ArrayList<>();
        list.add(new HomeModel2("网络名称：", getNetInfo(context,1)));
        list.add(new HomeModel2("Ip地址：", getNetInfo(context,2)));
        list.add(new HomeModel2("Mac地址：", getNetInfo(context,3)));
        list.add(new HomeModel2("子网掩码：", getNetInfo(context,4)));
        return list;
    }

    public String getDes() {
        return des;
    }

    public String getTitle() {
        return title;
    }

    public HomeModel2 setDes(String des) {
        this.des = des;
        return this;
    }

    public HomeModel2 setTitle(String title) {
        this.title = title;
        return this;
    }
}
