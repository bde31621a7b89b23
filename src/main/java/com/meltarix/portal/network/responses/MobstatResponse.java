/*
 * Jackson bean for the user data reply, reading and writing the JSON field key through
 * mobstatUuid.
 */
package com.meltarix.portal.network.responses;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MobstatResponse {

    @JsonProperty("key")
    private String mobstatUuid;

    @JsonProperty("key")
    public String getMobstatUuid() {
        return mobstatUuid;
    }

    @JsonProperty("key")
    public void setMobstatUuid(String mobstatUuid) {
        this.mobstatUuid = mobstatUuid;
    }
}
