/*
 * Holds soft and hard backoff times that Jackson binds from JSON, keeping 8 and 120 when keys are
 * absent.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TrafficControlConfiguration {

    @JsonProperty("softBackoffTime")
    public int softBackoffTime = 8;

    @JsonProperty("hardBackoffTime")
    public int hardBackoffTime = 120;
}
