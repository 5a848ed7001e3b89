/*
 * Builds an application/x-www-form-urlencoded string from a map, in the map's own iteration order.
 */
package com.sankuai.waimai.opensdk.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求参数工具类
 */
public class RequestUtil {

    /**
     * Form-encodes the params as name=value pairs joined with &; a null value leaves its param out.
     */
    public static String encodeParameters(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            // E.g. {a="b c", d=null, e="&"}, in that order, gives a=b+c&e=%26. The & goes only
            // between kept pairs, and an empty map gives "".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
        return builder.toString();
    }
}
