package com.meltarix.android.pgp.trinity.rest.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The PGP settings of an account as the PGP service lists them; the program reads whether the
 * private key safe is active.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PGPSettings {

    @JsonProperty("privateKeySafeActive")
    private boolean privateKeySafeActive;

    public boolean isPrivateKeySafeActive() {
        return privateKeySafeActive;
    }

    public void setPrivateKeySafeActive(boolean privateKeySafeActive) {
        this.privateKeySafeActive = privateKeySafeActive;
    }
}
