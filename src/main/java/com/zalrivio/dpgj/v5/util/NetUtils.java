/*
 * Walks the network interfaces in the order the system lists them and returns the first
 * non-loopback IPv4 address as text.
 */
package com.zalrivio.dpgj.v5.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络工具
 */
public class NetUtils {

    // 本机IPv4地址（非回环），取不到时为空串
    public static String getDeviceIP() {
        // Any exception while listing interfaces or addresses ends the search and yields the empty
        // string; IPv6 addresses are skipped.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
        }
        return "";
    }
}
