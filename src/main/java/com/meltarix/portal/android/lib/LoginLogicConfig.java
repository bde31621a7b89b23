/*
 * Holds a single process-wide flag that callers read with shouldBlockHttp() and change with
 * setBlockHttp(). The flag is false until it is set.
 */
package com.meltarix.portal.android.lib;

public class LoginLogicConfig {
    private static boolean blockHttp;

    private LoginLogicConfig() {
        // private constructor to disallow creation of class
    }

    public static boolean shouldBlockHttp() {
        return blockHttp;
    }

    public static void setBlockHttp(final boolean blockHttp) {
        LoginLogicConfig.blockHttp = blockHttp;
    }

}
