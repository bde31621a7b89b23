/*
 * Reads the show flag from JSON. It stays false when the key is missing.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AutoBackupNotificationAdConfiguration {

    @JsonProperty("show")
    public boolean show = false;
}
