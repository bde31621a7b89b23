/*
 * Holds four boolean flags for one account: mail notifications, push, default account and PGP.
 * Jackson serializes them from the fields, and each stays false until its setter is called. The
 * client body provider fills every flag from the account.
 */
package com.meltarix.portal.network.requests.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Represents the settings of an Account for the Client.
 * Provide also the pgp, isPushStore, isNotificationsEnabled, DefaultAccount settings
 */
class Settings {

    @JsonProperty
    private boolean notificationsEnabled;

    @JsonProperty
    private boolean pushEnabled;

    /**
     * The provider sets this true only for the account whose id equals the default account's id.
     */
    @JsonProperty
    private boolean defaultAccount;

    @JsonProperty
    private boolean pgpEnabled;

    public void setNotificationsEnabled(boolean notificationsEnabled) {
        this.notificationsEnabled = notificationsEnabled;
    }

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public void setDefaultAccount(boolean defaultAccount) {
        this.defaultAccount = defaultAccount;
    }

    public void setPgpEnabled(boolean pgpEnabled) {
        this.pgpEnabled = pgpEnabled;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isDefaultAccount() {
        return defaultAccount;
    }

    public boolean isPgpEnabled() {
        return pgpEnabled;
    }
}
