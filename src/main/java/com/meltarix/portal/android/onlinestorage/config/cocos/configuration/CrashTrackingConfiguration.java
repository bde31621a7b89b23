/*
 * Binds the crash-tracking type and server URL strings from JSON. Either one is null if its key is
 * absent.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CrashTrackingConfiguration {

    @JsonProperty("crashTrackingType")
    public String type;

    @JsonProperty("crashTrackingUrl")
    public String serverUrl;

}
