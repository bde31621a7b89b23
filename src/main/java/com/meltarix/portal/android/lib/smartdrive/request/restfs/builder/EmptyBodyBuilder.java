/*
 * A builder with no state that stands for a request with no body. Its build result is null and it
 * expects one result part. Nothing is written to or read from the parcel, so the creator simply
 * makes a fresh instance.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

import android.os.Parcel;

import com.fasterxml.jackson.databind.node.ContainerNode;

import org.json.JSONException;

public class EmptyBodyBuilder extends AbstractBodyBuilder {

    public static final Creator<EmptyBodyBuilder> CREATOR = new Creator<EmptyBodyBuilder>() {
        @Override
        public EmptyBodyBuilder createFromParcel(Parcel in) {
            return new EmptyBodyBuilder();
        }

        @Override
        public EmptyBodyBuilder[] newArray(int size) {
            return new EmptyBodyBuilder[size];
        }
    };

    @Override
    public int getExpectedResultPartsCount() {
        return 1;
    }

    @Override
    public ContainerNode build() throws JSONException {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // nothing to write, as every instance should just be the same
    }
}
