/*
 * Holds the feedback module's version as a fixed string.
 */
package com.ixderia.feedback;

public class Version {
    public static final String VER = "3.1.3_01";
}
