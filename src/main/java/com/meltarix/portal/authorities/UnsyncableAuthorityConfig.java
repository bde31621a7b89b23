/*
 * Stands in as the config for an authority that cannot be synced. syncable and supportsOAuth2
 * report false, while authority, permissions, uri and scope throw UnsupportedOperationException,
 * so callers must check syncable before reading those. It has no state, so parcelling writes
 * nothing and reading back builds a new object.
 */
package com.meltarix.portal.authorities;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltarix.davsync.syncservice.setup.AuthorityConfig;

import java.net.URI;

public final class UnsyncableAuthorityConfig implements AuthorityConfig {

    /**
     * Shared instance returned by the factories' fallbacks. An object rebuilt from a Parcel is a
     * different instance, so comparing it with == against INSTANCE is false.
     */
    public static final AuthorityConfig INSTANCE = new UnsyncableAuthorityConfig();

    public static final Parcelable.Creator<UnsyncableAuthorityConfig> CREATOR
        = new Parcelable.Creator<UnsyncableAuthorityConfig>() {

        @Override
        public UnsyncableAuthorityConfig createFromParcel(final Parcel source) {
            return new UnsyncableAuthorityConfig();
        }

        @Override
        public UnsyncableAuthorityConfig[] newArray(final int size) {
            return new UnsyncableAuthorityConfig[size];
        }
    };

    public boolean supportsOAuth2() {
        return false;
    }

    @Override
    public String authority() {
        throw new UnsupportedOperationException("UnsyncableAuthorityConfig has no authority");
    }

    @Override
    public boolean syncable() {
        return false;
    }

    @Override
    public String[] permissions() {
        throw new UnsupportedOperationException("UnsyncableAuthorityConfig has no permissions");
    }

    @Override
    public URI uri() {
        throw new UnsupportedOperationException("UnsyncableAuthorityConfig has no uri");
    }

    @Override
    public String scope() {
        throw new UnsupportedOperationException("UnsyncableAuthorityConfig has no scope");
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // nothing to do here
    }
}
