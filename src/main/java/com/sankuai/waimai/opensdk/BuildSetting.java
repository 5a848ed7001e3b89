/*
 * Holds two process-wide flags in static fields, one choosing the test host and one turning
 * logging on; both stay false until a setter runs.
 */
package com.sankuai.waimai.opensdk;

/**
 * sdk基本设置,是否是测试API
 */
public class BuildSetting  {

    private static boolean sTest;
    private static boolean sLogEnabled;

    public static void setTest(boolean test) {
        sTest = test;
    }

    public static boolean isTest() {
        return sTest;
    }

    public static void setLogEnabled(boolean logEnabled) {
        BuildSetting.sLogEnabled = logEnabled;
    }

    public static boolean isLogEnabled() {
        return sLogEnabled;
    }
}
