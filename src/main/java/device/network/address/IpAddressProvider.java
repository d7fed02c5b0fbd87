/*
 * Walks the network interfaces and their addresses in enumeration order and returns the first IPv4
 * address that is not loopback. It returns null when there is none or when the enumeration throws,
 * after printing the exception.
 */
package device.network.address;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 本机首个非回环 IPv4 地址
 */
public class IpAddressProvider {

    public static Inet4Address getInetAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return (Inet4Address) address;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
