package com.meltarix.portal.android.onlinestorage.modules;

/**
 * Holds build flags that are set at runtime by the host app.
 */
public class HostBuildConfig {

    /**
     * Static and unsynchronised, so the flag is false until the host app calls setIsDebug, and
     * other threads may not see the new value at once.
     */
    private static boolean isDebug;

    private HostBuildConfig() { }

    public static void setIsDebug(boolean value) {
        isDebug = value;
    }

    public static boolean isDebug() {
        return isDebug;
    }
}
