/*
 * Immutable event that carries one user name, set at construction and read back through its
 * getter.
 */
package com.meltarix.portal.android.lib.event;

public class CheckSettingsEvent {

    private final String userName;

    public CheckSettingsEvent(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
