/*
 * Stands for a body-less request that, like EmptyBodyBuilder, builds null and expects one response
 * part, and carries no state through a parcel: writeToParcel writes nothing and the parcel
 * constructor reads nothing.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;

public class NonParcelableBodyBuilder extends AbstractBodyBuilder {

    public static final Parcelable.Creator<NonParcelableBodyBuilder> CREATOR = new Parcelable.Creator<NonParcelableBodyBuilder>() {
        @Override
        public NonParcelableBodyBuilder createFromParcel(Parcel source) {
            return new NonParcelableBodyBuilder(source);
        }

        @Override
        public NonParcelableBodyBuilder[] newArray(int size) {
            return new NonParcelableBodyBuilder[size];
        }
    };

    @Override
    public int getExpectedResultPartsCount() {
        return 1;
    }

    @Override
    public ContainerNode build() {
        // Null means the request is sent without a body.
        return null;
    }

    public NonParcelableBodyBuilder() {
        //empty
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public NonParcelableBodyBuilder(Parcel in) {
    }

    /**
     * Instances of the same class are equal; anonymous subclasses with their own body are not.
     */
    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which only checks the class, so all
        // instances share one hash.
        return 0;
    }
}
