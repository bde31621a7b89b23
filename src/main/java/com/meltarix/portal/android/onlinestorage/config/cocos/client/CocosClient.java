/*
 * Groups the device, application and account data; the annotated fields give the JSON keys
 * "device", "app" and "accounts".
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CocosClient {

    @JsonProperty("device")
    private CocosDevice cocosDevice;

    @JsonProperty("app")
    private CocosApplication cocosApplication;

    @JsonProperty("accounts")
    private CocosAccount[] cocosAccounts;

    public CocosClient(CocosDevice cocosDevice, CocosApplication cocosApplication, CocosAccount[] cocosAccounts) {
        this.cocosDevice = cocosDevice;
        this.cocosApplication = cocosApplication;
        // Copies the array so later changes to the caller's array do not alter this client. A null
        // array throws NullPointerException here.
        this.cocosAccounts = cocosAccounts.clone();
    }

    public CocosDevice getCocosDevice() {
        return cocosDevice;
    }

    public CocosApplication getCocosApplication() {
        return cocosApplication;
    }

    public CocosAccount[] getCocosAccounts() {
        // Returns a new shallow copy on each call; the CocosAccount elements themselves are
        // shared, not copied.
        return cocosAccounts.clone();
    }
}
