/*
 * Provides a process-wide singleton that hands out a persistent visitor id. The id is a random
 * UUID created on first request and kept in private SharedPreferences, so later calls, including
 * calls after a restart, return the same string.
 */
package com.ixderia.slithersg.visitorLogin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class VisitorLoginHelper {

    private SharedPreferences sharedPreferences;

    private static final VisitorLoginHelper INSTANCE = new VisitorLoginHelper();

    private static final String SHARED_PREFERENCES_NAME = "VisitorLoginSharedPreferencesName";

    private static final String VISITOR_LOGIN_ID = "VisitorLoginID";

    private VisitorLoginHelper() {

    }

    public static VisitorLoginHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized on the singleton, so two first calls in one process cannot each generate and
     * save a different UUID. apply updates the in-memory preferences at once, so the next read
     * sees the id.
     */
    public synchronized String getMid(Context context) {
        String mid = getSharedPreferences(context).getString(VISITOR_LOGIN_ID, "");
        // An empty value covers both a missing key, through the "" default, and a stored empty
        // string.
        if(TextUtils.isEmpty(mid)) {
            mid = UUID.randomUUID().toString();
            getSharedPreferences(context).edit().putString(VISITOR_LOGIN_ID, mid).apply();
        }
        return mid;
    }
}
