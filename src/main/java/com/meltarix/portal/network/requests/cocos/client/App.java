/*
 * A write-only JSON model of the app details sent inside a Client. Callers fill it through the
 * setters, and with no getters @JsonProperty lets Jackson write the private fields under their own
 * names. Fields that are never set go out with Java defaults: null for the strings, 0 for the
 * numbers and false for debug.
 */
package com.meltarix.portal.network.requests.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The app part of a {@link Client}.
 */
public class App {

    @JsonProperty
    private String name;

    @JsonProperty
    private String versionName;

    @JsonProperty
    private int versionCode;

    @JsonProperty
    private String language;

    @JsonProperty
    private String brand;

    @JsonProperty
    private boolean debug;

    /**
     * Both elapsed times are longs the caller supplies, and this class neither measures them nor
     * applies a unit.
     */
    @JsonProperty
    private long elapsedTimeSinceInstall;

    @JsonProperty
    private long elapsedTimeSinceUpdate;

    public void setName(String name) {
        this.name = name;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setElapsedTimeSinceInstall(long elapsedTimeSinceInstall) {
        this.elapsedTimeSinceInstall = elapsedTimeSinceInstall;
    }

    public void setElapsedTimeSinceUpdate(long elapsedTimeSinceUpdate) {
        this.elapsedTimeSinceUpdate = elapsedTimeSinceUpdate;
    }
}
