/*
 * Holds auto-backup switches that Jackson binds from JSON; a missing key leaves its switch false.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AutobackupConfiguration {
    @JsonProperty("softDisabled")
    public boolean softDisabled = false;

    @JsonProperty("hardDisabled")
    public boolean hardDisabled = false;

}
