/*
 * Holds at most one resource description, built from an upload type and a content length, and
 * turns it into a JSON object for the request body. It also carries that resource through an
 * Android Parcel. setResource replaces any earlier value, and build, equality and parceling all
 * read that single field.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceParameter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadType;

import java.util.Objects;

public class SingleResourceParameterBuilder extends AbstractBodyBuilder {

    private ResourceParameter resource;

    public SingleResourceParameterBuilder() {
        super();
    }

    /**
     * Each call replaces the held resource rather than adding another.
     */
    public void setResource(long contentLength, UploadType uploadType) {
        resource = new ResourceParameter(uploadType, contentLength);
    }

    @Override
    public ContainerNode build() {
        SafeObjectMapper mapper = new SafeObjectMapper();

        // Casts the mapper's tree form of the ResourceParameter to a container node, so its
        // serialized form must be a JSON object or array.
        return (ContainerNode) mapper.valueToTree(resource);
    }

    @Override
    public int getExpectedResultPartsCount() {
        // Always one part, whether or not setResource was called.
        return 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(resource, flags);
    }

    private void readFromParcel(Parcel in) {
        // Loads the resource with this class's class loader, matching the writeParcelable call in
        // writeToParcel.
        this.resource = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;

        SingleResourceParameterBuilder that = (SingleResourceParameterBuilder) o;

        return Objects.equals(resource, that.resource);
    }

    @Override
    public int hashCode() {
        // A null resource hashes to 0, consistent with equals treating two null resources as
        // equal.
        return resource != null ? resource.hashCode() : 0;
    }

    public static final Parcelable.Creator<SingleResourceParameterBuilder> CREATOR = new Parcelable.Creator<SingleResourceParameterBuilder>() {
        @Override
        public SingleResourceParameterBuilder createFromParcel(Parcel source) {
            return new SingleResourceParameterBuilder(source);
        }

        @Override
        public SingleResourceParameterBuilder[] newArray(int size) {
            return new SingleResourceParameterBuilder[size];
        }
    };

    private SingleResourceParameterBuilder(Parcel in) {
        readFromParcel(in);
    }

}
