/*
 * Represents a request with no body: build yields null, one response part is expected, and nothing
 * is written to or read from a parcel.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;

public class EmptyBodyBuilder extends AbstractBodyBuilder {

    public static final Parcelable.Creator<EmptyBodyBuilder> CREATOR = new Parcelable.Creator<EmptyBodyBuilder>() {
        @Override
        public EmptyBodyBuilder createFromParcel(Parcel source) {
            return new EmptyBodyBuilder();
        }

        @Override
        public EmptyBodyBuilder[] newArray(int size) {
            return new EmptyBodyBuilder[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Instances carry no state, so any two of the same class count as equal.
        return obj != null && obj.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public int getExpectedResultPartsCount() {
        return 1;
    }

    @Override
    public ContainerNode build() {
        // Null is the agreed signal for an empty body.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //empty
    }

}
