/*
 * Holds the sync levels, and toString gives the wire text "1" or "infinite". Depth uses "infinity"
 * instead.
 */
package com.meltarix.davsync.davclient.model.webdav;

public enum SyncLevel {
    ONE("1"), INFINITE("infinite");

    public final String stringValue;

    SyncLevel(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String toString() {
        return stringValue;
    }
}
