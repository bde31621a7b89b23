/*
 * Immutable description of the app inside the client payload: name, version name and code,
 * language, brand, debug flag and two elapsed times. Each value is set once in the constructor and
 * only read back through getters. The Integer and Long fields can hold null, unlike the primitive
 * debug flag.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CocosApplication {

    private final String name;
    private final String versionName;
    /**
     * Integer rather than int, so a missing version code can stay null instead of being forced to
     * a number.
     */
    private final Integer versionCode;
    private final String language;
    private final String brand;
    private final boolean debug;
    private final Long elapsedTimeSinceInstall;
    private final Long elapsedTimeSinceUpdate;

    /**
     * The eight parameters follow field order. Swapping two adjacent String or Long arguments
     * still compiles but puts values under the wrong keys.
     */
    public CocosApplication(
            @JsonProperty String name,
            @JsonProperty String versionName,
            @JsonProperty Integer versionCode,
            @JsonProperty String language,
            @JsonProperty String brand,
            @JsonProperty boolean debug,
            @JsonProperty Long elapsedTimeSinceInstall,
            @JsonProperty Long elapsedTimeSinceUpdate) {

        this.name = name;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.language = language;
        this.brand = brand;
        this.debug = debug;
        this.elapsedTimeSinceInstall = elapsedTimeSinceInstall;
        this.elapsedTimeSinceUpdate = elapsedTimeSinceUpdate;
    }

    public String getName() {
        return name;
    }

    public String getVersionName() {
        return versionName;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getLanguage() {
        return language;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Null when it was built with null, so the request sends it as null.
     */
    public Long getElapsedTimeSinceInstall() {
        return elapsedTimeSinceInstall;
    }

    /**
     * Null as above when the update time is unknown.
     */
    public Long getElapsedTimeSinceUpdate() {
        return elapsedTimeSinceUpdate;
    }
}
