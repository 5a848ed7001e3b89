package com.sankuai.waimai.opensdk.util;

/**
 * 字符串工具类
 */
public class StringUtil {
    /**
     * 去掉前后空格，保证非空
     *
     * @param str 被处理字符串
     * @return {@link String}
     */
    public static String trimToEmpty(String str) {
        // The result is never null; for example, null gives "" and " a " gives "a".
        return str == null ? "" : str.trim();
    }
}
