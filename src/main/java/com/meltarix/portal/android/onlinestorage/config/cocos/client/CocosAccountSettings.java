/*
 * Holds the single account setting, whether automatic backup is on; it is a primitive boolean, so
 * it can never be null.
 */
package com.meltarix.portal.android.onlinestorage.config.cocos.client;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CocosAccountSettings {

    private final boolean autoBackupEnabled;

    public CocosAccountSettings(@JsonProperty boolean autoBackupEnabled) {
        this.autoBackupEnabled = autoBackupEnabled;
    }

    public boolean isAutoBackupEnabled() {
        return autoBackupEnabled;
    }
}
