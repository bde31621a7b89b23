package com.meltarix.portal.android.lib.smartdrive.business;

/**
 * Identifies the internal user of a storage account; names the user's cache and offline directories.
 */
public class UserId {

    private final String value;

    public UserId(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((UserId) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
