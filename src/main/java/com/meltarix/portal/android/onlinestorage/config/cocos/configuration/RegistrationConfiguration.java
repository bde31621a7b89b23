/*
 * Holds the registration URL read from the JSON key url.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RegistrationConfiguration {

    @JsonProperty("url")
    public String url;

}
