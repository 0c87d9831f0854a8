package androidx.multidex;

import android.content.Context;

/**
 * Stand-in for androidx MultiDex: on the JVM there is no dex to install.
 */
public final class MultiDex {

    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
