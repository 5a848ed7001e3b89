/*
 * Returns the device clock in whole seconds without the SntpClock offset; for example, 12,345,678
 * ms gives 12,345.
 */
package com.sankuai.waimai.opensdk.util.time;

/**
 *
 * 时间戳获取工具类
 */
public class TimeUtil {

    /**
     * 获取时间戳（秒）
     */
    public static long getTimeStamp() {
        return System.currentTimeMillis()/1000;
    }

}
