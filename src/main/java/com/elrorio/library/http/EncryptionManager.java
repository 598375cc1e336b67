package com.elrorio.library.http;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;

/**
 * The common params as one string: keys sorted, URL-encoded (UTF-8) k=v pairs joined by &, in
 * URL-safe Base64 so that the string stays one value inside a URL (the game URL's token).
 */
public class EncryptionManager {

    public static String buildDefaultParamsStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=')
                    .append(encode(e.getValue()));
        }
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static Map<String, String> parseDefaultParamsStr(String str) {
        Map<String, String> params = new TreeMap<>();
        str = new String(Base64.getUrlDecoder().decode(str), StandardCharsets.UTF_8);
        for (String pair : str.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
        return params;
    }

    // The Charset forms of URLEncoder/URLDecoder need Android 13; the app runs from Android 5.
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
