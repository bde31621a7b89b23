/*
 * Immutable account entry in the client's account list. It holds a hashed id, a brand, a Boolean
 * flag and nested settings, all set once through the annotated constructor and only read back
 * through getters.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CocosAccount {

    private final String hashedAccountId;
    private final String brand;
    private final CocosAccountSettings cocosAccountSettings;
    private final Boolean isLuca;

    /**
     * Parameter order differs from field order, because the Boolean flag comes third and the
     * settings come last. Positional callers must follow this order. Only the settings parameter
     * carries an explicit JSON name.
     */
    public CocosAccount(
            @JsonProperty String hashedAccountId,
            @JsonProperty String brand,
            @JsonProperty Boolean isLuca,
            @JsonProperty("settings") CocosAccountSettings cocosAccountSettings) {

        this.hashedAccountId = hashedAccountId;
        this.brand = brand;
        this.isLuca = isLuca;
        this.cocosAccountSettings = cocosAccountSettings;
    }

    public String getHashedAccountId() {
        return hashedAccountId;
    }

    public String getBrand() {
        return brand;
    }

    public CocosAccountSettings getCocosAccountSettings() {
        return cocosAccountSettings;
    }

    /**
     * Returns the wrapper type, so a caller that unboxes it must handle null.
     */
    public Boolean getLuca(){
        return isLuca;
    }
}
