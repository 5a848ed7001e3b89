/*
 * Asks one server for the time over UDP through commons-net NTPUDPClient and keeps the offset from
 * the last successful answer. getClockOffset is 0 before any success, and a failed call keeps the
 * previous value.
 */
package com.sankuai.waimai.opensdk.util.time;

import com.sankuai.waimai.opensdk.util.LogUtil;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;

/**
 * One SNTP exchange with a server, done by commons-net; keeps the clock offset it measured.
 */
public class SntpClient {

    private long mClockOffset;

    /**
     * @return true when the server answered and the offset was computed
     */
    public boolean requestTime(String host, int timeoutMs) {
        NTPUDPClient client = new NTPUDPClient();
        // Must be set before open so it applies to the socket open creates; it bounds the wait for
        // the reply.
        client.setDefaultTimeout(timeoutMs);
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(host));
            // computeDetails derives the offset from the packet timestamps; getOffset stays null
            // when that cannot be done.
            info.computeDetails();
            Long offset = info.getOffset();
            if (offset == null) {
                return false;
            }
            mClockOffset = offset;
            return true;
        } catch (IOException e) {
            LogUtil.w("sntp", "request time failed: " + e.getMessage());
            return false;
        } finally {
            // Runs on every return path, including the early false.
            client.close();
        }
    }

    /**
     * Milliseconds to add to the local clock to get the server's time.
     */
    public long getClockOffset() {
        return mClockOffset;
    }
}
