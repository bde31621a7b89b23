/*
 * Wraps an account id string that is compared by class and value and carried in a Parcel as a
 * single string. It is built either from a string directly or from the first path segment of a
 * Uri. toString returns the raw value.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class to identify an user account
 */
public class AccountId implements Parcelable {

    private final String value;

    public AccountId(String value) {
        this.value = value;
    }

    /**
     * Takes the first path segment of a provider uri as the id.
     */
    public AccountId(Uri uri) {
        if (uri.getPathSegments().isEmpty() || uri.getPathSegments().get(0).isEmpty()) {
            throw new IllegalArgumentException("Provided uri parameter doesn't have accountId segment");
        }
        this.value = uri.getPathSegments().get(0);
    }

    protected AccountId(Parcel in) {
        // Reads back the single string written in writeToParcel, so both methods must stay in
        // step.
        this.value = in.readString();
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Requires an exact class match, so a subclass instance never equals a plain AccountId
        // with the same value.
        return o != null && o.getClass() == getClass() && value.equals(((AccountId) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Lets Android rebuild an AccountId from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<AccountId> CREATOR = new Parcelable.Creator<AccountId>() {
        @Override
        public AccountId createFromParcel(Parcel parcel) {
            return new AccountId(parcel);
        }

        @Override
        public AccountId[] newArray(int size) {
            return new AccountId[size];
        }
    };
}
