/*
 * Wraps any AuthorityConfig, forwards each accessor to it, and parcels the wrapped object itself
 * through writeParcelable. On the receiving side, CREATOR reads the delegate back through the
 * delegate's own class name and CREATOR. Code that unparcels this wrapper therefore gets the
 * concrete config type back without naming it.
 */
package com.meltarix.davsync.syncservice.setup;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URI;

public final class ParcelableAuthorityConfig implements AuthorityConfig {
    public final AuthorityConfig delegate;

    public ParcelableAuthorityConfig(AuthorityConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean syncable() {
        return delegate.syncable();
    }

    @Override
    public String authority() {
        return delegate.authority();
    }

    @Override
    public String[] permissions() {
        return delegate.permissions();
    }

    @Override
    public URI uri() {
        return delegate.uri();
    }

    @Override
    public String scope() {
        return delegate.scope();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the delegate's class name followed by its own fields. This works
        // for any delegate because AuthorityConfig extends Parcelable.
        dest.writeParcelable(delegate, flags);
    }


    public static final Parcelable.Creator<ParcelableAuthorityConfig> CREATOR = new Parcelable.Creator<ParcelableAuthorityConfig>() {
        @Override
        public ParcelableAuthorityConfig createFromParcel(Parcel source) {
            // Resolves the delegate's class with the class loader of the anonymous CREATOR class;
            // a delegate written as null comes back as null.
            return new ParcelableAuthorityConfig((AuthorityConfig) source.readParcelable(getClass().getClassLoader()));
        }

        @Override
        public ParcelableAuthorityConfig[] newArray(int size) {
            return new ParcelableAuthorityConfig[size];
        }
    };
}
