/*
 * Holds the crash-tracking settings bound from the "crashTracking" key. The package-private field
 * has no setter and is filled through its annotation; it stays null when the key is absent.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.onlinestorage.config.CrashTrackerConfigItem;

public class CocosConfig {

    @JsonProperty("crashTracking")
    CrashTrackerConfigItem.CrashTrackingCocos crashTrackingCocos;

    public CrashTrackerConfigItem.CrashTrackingCocos getCrashTrackingCocos() {
        return crashTrackingCocos;
    }
}
