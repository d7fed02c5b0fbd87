/*
 * Reports the current connection's state and details for display. The connectivity and Wi-Fi
 * services are fetched through the application context on each call. Wi-Fi values such as the SSID
 * and IP are used only when the active network type is Wi-Fi; otherwise the code falls back to the
 * network type name or an IPv4 address from IpAddressProvider. The MAC address and subnet mask
 * come from walking the network interfaces, so they do not depend on connectivity state.
 */
package com.prileno.daygo.onbo.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import device.network.address.IpAddressProvider;

/**
 * 网络状态与网络信息（名称、IP、MAC、子网掩码）
 */
public class NetworkStateChecker {

    /**
     * Returns null both when the connectivity service is unavailable and when there is no active
     * network, and callers treat the two cases the same.
     */
    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    private static WifiInfo wifiInfo(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return manager == null ? null : manager.getConnectionInfo();
    }

    private static boolean isWifi(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * The return type is boxed, but the expression is never null: having no active network gives
     * false.
     */
    public static Boolean isConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * WiFi 下为 SSID，其他网络为网络类型名
     */
    public static String getNetworkName(Context context) {
        if (isWifi(context)) {
            WifiInfo wifi = wifiInfo(context);
            if (wifi != null && wifi.getSSID() != null) {
                // The SSID is reported wrapped in double quotes, so "HomeNet" with its quotes
                // becomes HomeNet.
                return wifi.getSSID().replace("\"", "");
            }
        }
        NetworkInfo info = activeInfo(context);
        // A non-Wi-Fi network, or Wi-Fi with no readable SSID, falls back to the type name, such
        // as MOBILE.
        return info == null ? "未知网络" : info.getTypeName();
    }

    public static String getIpAddress(Context context) {
        if (isWifi(context)) {
            WifiInfo wifi = wifiInfo(context);
            // WifiInfo packs the address little-endian, with the lowest byte as the first octet,
            // so 0x0101A8C0 prints as 192.168.1.1. A value of 0 means no address and falls through
            // to the provider.
            int ip = wifi == null ? 0 : wifi.getIpAddress();
            if (ip != 0) {
                return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
            }
        }
        // Reached for non-Wi-Fi networks and when Wi-Fi reports 0; the result may be null.
        Inet4Address address = IpAddressProvider.getInetAddress();
        return address == null ? null : address.getHostAddress();
    }

    public static String getMacAddress() {
        String mac = macOf("wlan0");
        // Prefers the wlan0 interface, then falls back to the first non-loopback interface that
        // has a hardware address.
        return mac != null ? mac : macOf(null);
    }

    public static String getDisconnectedNetworkName(Context context) {
        return "未连接网络";
    }

    public static String getDisconnectedMacAddress() {
        return macOf(null);
    }

    /**
     * 首个非回环 IPv4 地址的子网掩码
     */
    public static String getSubnetMask() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (ni.isLoopback() || !ni.isUp()) continue;
                for (InterfaceAddress address : ni.getInterfaceAddresses()) {
                    if (address.getAddress() instanceof Inet4Address) {
                        // Turns the prefix length into a run of leading one bits: 24 gives -1 << 8
                        // = 0xFFFFFF00, printed as 255.255.255.0. Zero is handled separately
                        // because Java takes shift counts mod 32, so -1 << 32 would stay all ones.
                        int mask = address.getNetworkPrefixLength() == 0 ? 0 : -1 << (32 - address.getNetworkPrefixLength());
                        return ((mask >>> 24) & 0xFF) + "." + ((mask >>> 16) & 0xFF) + "." + ((mask >>> 8) & 0xFF) + "." + (mask & 0xFF);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during enumeration ends the search, and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 指定网卡（name 为 null 时取首个有硬件地址的非回环网卡）的 MAC 地址
     */
    private static String macOf(String name) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Skips loopback interfaces and, when a name is given, every interface with a
                // different name.
                if (ni.isLoopback() || (name != null && !name.equals(ni.getName()))) continue;
                byte[] bytes = ni.getHardwareAddress();
                if (bytes == null || bytes.length == 0) continue;
                StringBuilder builder = new StringBuilder();
                for (byte b : bytes) {
                    // Each byte becomes two uppercase hex digits joined by colons; a negative byte
                    // prints as its unsigned value, so (byte) -1 gives FF.
                    builder.append(builder.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
