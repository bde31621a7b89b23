/*
 * Immutable authority configuration that Jackson can build from the JSON properties authority,
 * permissions, uri and scope, and that can travel through a Parcel. It always reports itself as
 * syncable and as supporting OAuth2. writeToParcel and CREATOR must use the same field order:
 * authority, permissions, the URI as ASCII text, then scope.
 */
package com.meltarix.davsync.syncservice.setup;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.net.URI;

public final class DavAuthorityConfig implements AuthorityConfig {

    private final String authority;
    private final String[] permissions;
    private final URI uri;
    private final String scope;

    @JsonCreator
    public DavAuthorityConfig(
            @JsonProperty("authority") String authority,
            @JsonProperty("permissions") String[] permissions,
            @JsonProperty("uri") URI uri,
            @JsonProperty("scope") String scope) {
        this.authority = authority;
        // Copies the array so that later changes by the caller do not reach this object; a null
        // permissions array throws NullPointerException here.
        this.permissions = permissions.clone();
        this.uri = uri;
        this.scope = scope;
    }

    @Override
    public boolean syncable() {
        return true;
    }

    @Override
    public String authority() {
        return authority;
    }

    @Override
    public String[] permissions() {
        // Returns a fresh copy on each call, so callers cannot change the stored permissions.
        return permissions.clone();
    }

    @Override
    public URI uri() {
        return uri;
    }

    @Override
    public String scope() {
        return scope;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(authority);
        dest.writeStringArray(permissions);
        // toASCIIString percent-encodes non-ASCII characters, so URI.create in CREATOR can parse
        // the text back; a null uri throws here.
        dest.writeString(uri.toASCIIString());
        dest.writeString(scope);
    }

    public boolean supportsOAuth2() {
        return true;
    }

    public static final Parcelable.Creator<DavAuthorityConfig> CREATOR = new Parcelable.Creator<DavAuthorityConfig>() {
        @Override
        public DavAuthorityConfig createFromParcel(Parcel source) {
            // Reads the fields in the order writeToParcel wrote them; reordering either side mixes
            // up the fields. The constructor clones the permissions array again.
            return new DavAuthorityConfig(source.readString(), source.createStringArray(), URI.create(source.readString
                    ()), source.readString());
        }

        @Override
        public DavAuthorityConfig[] newArray(int size) {
            return new DavAuthorityConfig[size];
        }
    };

}
