/*
 * Holds the values of the WebDAV Depth header, and toString gives the wire text, for example
 * INFINITE gives "infinity".
 */
package com.meltarix.davsync.davclient.model.webdav;

public enum Depth {
    ZERO("0"), ONE("1"), INFINITE("infinity");

    public final String stringValue;

    Depth(String stringValue) {
        this.stringValue = stringValue;
    }

    public final String toString() {
        return stringValue;
    }
}
