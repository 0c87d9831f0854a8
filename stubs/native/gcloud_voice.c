/*
 * Stand-in for the GCloud voice engine's native library (not rebuilt here).
 * HelloLua only loads it; the Java code declares none of its natives.
 */
