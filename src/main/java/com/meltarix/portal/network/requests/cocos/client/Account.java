/*
 * Carries one account's entry in the request's client section: a hashed account id, protocol,
 * brand, the paymailer flag and a Settings object, all serialized by Jackson from the annotated
 * fields. The class is package-private, so it is built only by code in this package, such as the
 * client body provider.
 */
package com.meltarix.portal.network.requests.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents an Account Entity on the Client.
 * A Client e.g. a device, a tablet with multiple accounts
 */
class Account {

    @JsonProperty
    private String hashedAccountId;

    /**
     * The client body provider sets this to "REST" or "IMAP".
     */
    @JsonProperty
    private String protocol;

    @JsonProperty
    private String brand;

    @JsonProperty
    private boolean paymailer;

    @JsonProperty
    private Settings settings;

    public void setHashedAccountId(String hashedAccountId) {
        this.hashedAccountId = hashedAccountId;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setPaymailer(boolean paymailer) {
        this.paymailer = paymailer;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public String getHashedAccountId() {
        return hashedAccountId;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getBrand() {
        return brand;
    }

    public boolean isPaymailer() {
        return paymailer;
    }

    public Settings getSettings() {
        return settings;
    }
}
