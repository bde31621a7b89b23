/*
 * A write-only JSON model of the device details in a Client. It is filled through setters, and
 * @JsonProperty lets Jackson write the private fields under their own names without getters.
 */
package com.meltarix.portal.network.requests.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The device part of a {@link Client}.
 */
public class Device {

    @JsonProperty
    private String deviceId;

    @JsonProperty
    private String deviceType;

    @JsonProperty
    private String platform;

    /**
     * osVersion is an int, so it is written as a number, and an unset value goes out as 0.
     */
    @JsonProperty
    private int osVersion;

    @JsonProperty
    private String manufacturer;

    @JsonProperty
    private String model;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
