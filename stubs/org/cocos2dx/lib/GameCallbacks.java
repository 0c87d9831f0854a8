package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's side of the native callbacks (the engine is not rebuilt here): the C stand-ins
 * in stubs/native hand every call they receive here, as "name|arg|arg...", so runs and tests can read
 * what reached the game.
 */
public final class GameCallbacks {
    private static final List<String> CALLS = new ArrayList<String>();

    private GameCallbacks() {
    }

    /** Called from the native stand-ins. */
    public static synchronized void record(String call) {
        CALLS.add(call);
    }

    /** The calls received so far whose text starts with prefix, in order. */
    public static synchronized List<String> received(String prefix) {
        List<String> found = new ArrayList<String>();
        for (String call : CALLS) {
            if (call.startsWith(prefix)) {
                found.add(call);
            }
        }
        return found;
    }

    public static synchronized void clear() {
        CALLS.clear();
    }
}
