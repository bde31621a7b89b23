/*
 * Holds monitoring flags that Jackson binds from JSON.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MonitoringConfiguration {
    /**
     * The annotations map the plain JSON keys onto these is-prefixed fields; an absent key leaves
     * false.
     */
    @JsonProperty("monitoringEnabled")
    public boolean isMonitoringEnabled;

    @JsonProperty("appMonEnabled")
    public boolean isAppMonEnabled;
}
