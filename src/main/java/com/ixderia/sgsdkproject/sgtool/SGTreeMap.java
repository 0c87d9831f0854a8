/*
 * Sorted string map whose putString stores an empty string in place of null, so every key added
 * through it keeps a value.
 */
package com.ixderia.sgsdkproject.sgtool;

import java.util.TreeMap;

public class SGTreeMap extends TreeMap<String, String> {
	private static final long serialVersionUID = 1L;

	public String putString(String key, String value) {
		if (value == null) {
			return put(key, "");
		}
		return put(key, value);
	}
}
