package com.ixderia.sgsdkproject.sgtool.net;

import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {

    /**
     * 把参数拼成 key1=value1&key2=value2，键值做UTF-8编码
     */
    public static String format(Map<String, String> pParams) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : pParams.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }
}
