package com.meltarix.portal.network.requests.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents a device Entity on the Client.
 * A Client e.g. a device, a tablet with multiple accounts
 */
public class Client {

    @JsonProperty
    private Device device;

    @JsonProperty
    private App app;

    @JsonProperty
    private Account[] accounts;

    /**
     * An unset device or app is serialized as null.
     */
    public void setDevice(Device device) {
        this.device = device;
    }

    public void setApp(App app) {
        this.app = app;
    }

    /**
     * Define the array of accounts supported from the Mail App.
     *
     * @param accounts The array of Accounts should not be null.
     */
    public void setAccounts(final Account[] accounts) {
        this.accounts = accounts.clone();
    }

    public Device getDevice() {
        return device;
    }

    public App getApp() {
        return app;
    }

    public Account[] getAccounts() {
        // Throws NullPointerException if setAccounts was never called.
        return accounts.clone();
    }
}
