/*
 * Wraps one non-empty account identifier string with value equality, Jackson serialization under
 * the key value, and Android Parcel support. It can be built from a raw string, from the first
 * path segment of a Uri, or from a Parcel, and toString yields the bare value, so the same string
 * round-trips through JSON, parcels and text.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonGetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.lib.string.StringUtils;

import java.util.List;

/**
 * Class to identify an user account
 *
 */

public class AccountId implements Parcelable {

    /**
     * Sentinel holding the literal "empty"; since equality compares only the value, any AccountId
     * built from that same string equals this instance.
     */
    public static final AccountId EMPTY = new AccountId("empty");
    private final String value;

    @JsonCreator
    public AccountId(@JsonProperty("value") String value){
        if (StringUtils.isEmpty(value)){
            throw new IllegalArgumentException("Value cannot be empty");
        }
        this.value = value;
    }

    /**
     * Takes the first decoded path segment, so a Uri whose path is /abc/photos yields "abc"; no
     * segments or an empty first segment is rejected.
     */
    public AccountId(Uri uri){
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.isEmpty() || StringUtils.isEmpty(pathSegments.get(0))){
            throw new IllegalArgumentException("Provided uri parameter doesn't have accountId segment");
        }
        this.value = pathSegments.get(0);
    }

    @SuppressWarnings("WeakerAccess")
    @JsonGetter("value")
    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(value);
    }

    /**
     * Reads back the single string writeToParcel wrote, so both methods must keep the same fields
     * in the same order.
     */
    public AccountId(Parcel in){
        this.value = in.readString();
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Comparing exact classes rather than using instanceof means a subclass instance never
        // equals an AccountId, even with an identical value.
        if (o == null || o.getClass() != getClass()){
            return false;
        }

        AccountId accountId = (AccountId) o;
        return this.value.equals(accountId.value);
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    public static final Parcelable.Creator<AccountId> CREATOR = new Parcelable.Creator<AccountId>(){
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
