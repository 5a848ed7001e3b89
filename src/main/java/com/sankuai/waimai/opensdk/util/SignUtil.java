/*
 * Computes a request signature. The params are sorted by name and left unencoded, appended to the
 * URL, followed directly by the secret, and the whole string is MD5-hashed to lowercase hex.
 */
package com.sankuai.waimai.opensdk.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class SignUtil {

    /**
     * sign = 小写十六进制 MD5(UTF-8) of url + "?" + 按参数名排序的 name=value（不含 sign，值不编码，
     * 以 & 连接）+ secret. Params with a null value are not sent, so they are not signed either.
     */
    public static String genSig(String url, Map<String, String> params, String secret) {
        StringBuilder builder = new StringBuilder(url).append('?');
        boolean first = true;
        // The TreeMap copy sorts names in String order without touching the caller's map; a null
        // key throws NullPointerException here. E.g. url u, {b=2, a=1, sign=x} and secret s hash
        // "u?a=1&b=2s".
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            // A flag is used rather than the builder length, since the builder already holds the
            // url.
            if (!first) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
            first = false;
        }
        builder.append(secret);
        return md5(builder.toString());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff stops negative bytes from sign-extending, and %02x pads to two digits.
                // Byte -1 gives ff and byte 10 gives 0a, so the result is always 32 chars.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
