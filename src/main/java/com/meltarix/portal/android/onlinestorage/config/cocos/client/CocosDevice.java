/*
 * Immutable device description: id, type, platform, OS version, manufacturer and model, all fixed
 * at construction and read back through getters.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CocosDevice {

    private final String deviceId;
    private final String deviceType;
    private final String platform;
    /**
     * A primitive int, so unlike the String fields it can never be null.
     */
    private final int osVersion;
    private final String manufacturer;
    private final String model;

    /**
     * Four of the six parameters are Strings, including manufacturer and model next to each other.
     * Argument order must match exactly, because the compiler cannot catch a swap.
     */
    public CocosDevice(
            @JsonProperty String deviceId,
            @JsonProperty String deviceType,
            @JsonProperty String platform,
            @JsonProperty int osVersion,
            @JsonProperty String manufacturer,
            @JsonProperty String model) {

        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.platform = platform;
        this.osVersion = osVersion;
        this.manufacturer = manufacturer;
        this.model = model;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getPlatform() {
        return platform;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

}
