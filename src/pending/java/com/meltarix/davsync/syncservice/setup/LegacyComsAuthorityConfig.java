/*
 * Holds a sync authority name and permission list, built from JSON through Jackson or from an
 * Android Parcel, and written back to a Parcel in the same field order. It reports itself syncable
 * without OAuth2, and its scope and URI accessors throw instead of returning values.
 */
package com.meltarix.davsync.syncservice.setup;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;

public final class LegacyComsAuthorityConfig implements AuthorityConfig {

    public static final Creator<LegacyComsAuthorityConfig> CREATOR = new Creator<LegacyComsAuthorityConfig>() {
        @Override
        public LegacyComsAuthorityConfig createFromParcel(Parcel source) {
            // Reads the authority string before the permission array, matching the write order in
            // writeToParcel; changing either side alone breaks unmarshalling.
            return new LegacyComsAuthorityConfig(source.readString(), source.createStringArray());
        }

        @Override
        public LegacyComsAuthorityConfig[] newArray(int size) {
            return new LegacyComsAuthorityConfig[size];
        }
    };

    private final String authority;
    private final String[] permissions;

    @JsonCreator
    public LegacyComsAuthorityConfig(@JsonProperty("authority") String authority,
                                     @JsonProperty("permissions") String[] permissions) {
        this.authority = authority;
        // Copies the array so later edits by the caller don't reach this object; a null
        // permissions argument throws NullPointerException here.
        this.permissions = permissions.clone();
    }

    @Override
    public String authority() {
        return authority;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String[] permissions() {
        // Returns a fresh copy on each call, so callers cannot change the stored array.
        return permissions.clone();
    }

    @Override
    public String scope() {
        throw new UnsupportedOperationException("Legacy COMS sync doesn't support a scopes.");
    }

    @Override
    public boolean supportsOAuth2() {
        return false;
    }

    @Override
    public boolean syncable() {
        return true;
    }

    @Override
    public URI uri() {
        throw new UnsupportedOperationException("Legacy COMS sync doesn't support a fixed base uri.");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authority);
        dest.writeStringArray(permissions);
    }
}
