/*
 * Produces a request body from exactly one ResourceParameter, built only from a size and an upload
 * type. Callers call setResource before build, and build converts the parameter straight to a JSON
 * tree. Only that one parameter is parceled. It always reports one expected result part.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceParameter;
import com.meltarix.portal.android.lib.smartdrive.business.UploadType;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;

import org.json.JSONException;

/**
 * Creates a request body from a single resource parameter.
 */
public class SingleResourceParameterBuilder extends AbstractBodyBuilder {

    /**
     * Creator for parcelable.
     */
    public static final Parcelable.Creator<SingleResourceParameterBuilder> CREATOR =
            new Parcelable.Creator<SingleResourceParameterBuilder>() {
                @Override
                public SingleResourceParameterBuilder createFromParcel(Parcel source) {
                    return new SingleResourceParameterBuilder(source);
                }

                @Override
                public SingleResourceParameterBuilder[] newArray(int size) {
                    return new SingleResourceParameterBuilder[size];
                }
            };

    /**
     * Stays null until setResource is called or a parcel is read.
     */
    private ResourceParameter resource;

    public SingleResourceParameterBuilder() {
        // has to be public
    }

    /**
     * Package-private, so outside code gets instances from the no-argument constructor or through
     * CREATOR.
     */
    SingleResourceParameterBuilder(Parcel parcel) {
        readFromParcel(parcel);
    }

    public void setResource(long size, UploadType uploadType) {
        // Each call replaces any earlier parameter instead of adding another one.
        resource = new ResourceParameter(uploadType, size);
    }


    @Override
    public ContainerNode build() throws JSONException {
        SafeObjectMapper mapper = new SafeObjectMapper();
        // Converts the parameter object directly to a tree, without a string round trip, and casts
        // the result to a container node.
        return (ContainerNode) mapper.valueToTree(resource);
    }

    @Override
    public int getExpectedResultPartsCount() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as a parcelable, so readParcelable in readFromParcel must read it back in the
        // same position.
        dest.writeParcelable(resource, 0);
    }

    /**
     * Read the data from a parcel.
     *
     * @param source the parcel to read from
     */
    public void readFromParcel(Parcel source) {
        // Uses this class's loader to find the parcelable's class when it is read back.
        resource = source.readParcelable(getClass().getClassLoader());
    }
}
