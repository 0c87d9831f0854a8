/*
 * Holds parameters in a TreeMap, so keys iterate in ascending String order. putString never stores
 * a null value.
 */
package com.ixderia.sgsdkproject.sguser.view;

import java.util.TreeMap;

/**
 * description: sdk采用TreeMap存储参数
 */
public class SGTreeMap extends TreeMap<String, String> {

    /**
     * 存入字符串，value为null时存入空串。
     */
    public String putString(String key, String value) {
        // A null value becomes an empty string. As with put, the previous value or null is
        // returned.
        if (value == null) {
            return put(key, "");
        } else {
            return put(key, value);
        }
    }
}
