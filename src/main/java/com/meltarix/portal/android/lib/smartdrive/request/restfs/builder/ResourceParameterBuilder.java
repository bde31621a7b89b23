/*
 * Builds a JSON array body in which each item is a whole ResourceParameter object rather than a
 * plain string. Items are kept in a LinkedHashSet, so the array follows insertion order and
 * repeated parameters are kept only once, as judged by ResourceParameter's equals and hashCode.
 * The add helpers wrap their arguments into ResourceParameter instances and all funnel into
 * addResources. Parceling writes the item count before the typed array so that reading can size
 * its array in advance.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

import android.os.Parcel;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceParameter;
import com.meltarix.portal.android.lib.smartdrive.business.ResourceType;
import com.meltarix.portal.android.lib.smartdrive.business.UploadType;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;

import timber.log.Timber;

/**
 * For operations that take if-matches and overwrite flags, we have to provide a resource list builder, which takes
 * more parameters per item.
 */
public class ResourceParameterBuilder extends AbstractBodyBuilder {

    public static final Creator<ResourceParameterBuilder> CREATOR = new Creator<ResourceParameterBuilder>() {
        @Override
        public ResourceParameterBuilder createFromParcel(Parcel in) {
            return new ResourceParameterBuilder(in);
        }

        @Override
        public ResourceParameterBuilder[] newArray(int size) {
            return new ResourceParameterBuilder[size];
        }
    };

    /**
     * Insertion order here becomes the order of the JSON array produced by build.
     */
    final Set<ResourceParameter> resources = new LinkedHashSet<>();

    public ResourceParameterBuilder() { } // csoff:

    public ResourceParameterBuilder(Parcel in) {
        readFromParcel(in);
    }

    public void addResources(ResourceParameter... resourceParameters) {
        Collections.addAll(resources, resourceParameters);
    }

    public void addResource(String id, ResourceType type, UploadType uploadType, long size) {
        ResourceParameter resourceParameter = new ResourceParameter(id, type, uploadType, size);
        addResources(resourceParameter);
    }

    public void addFile(String id, boolean overwrite, long size, UploadType uploadType) {
        // The arguments are passed to the ResourceParameter constructor in a different order from
        // this method's own signature.
        ResourceParameter resourceParameter = new ResourceParameter(id, uploadType, overwrite, size);
        addResources(resourceParameter);
    }

    public void addUriFile(String id) {
        // URI files are always added with size 0.
        ResourceParameter param = new ResourceParameter(id, ResourceType.FILE, UploadType.URI, 0L);
        addResources(param);
    }

    public void addContainer(String id) {
        // Containers always use the SIMPLE upload type and size 0.
        addResource(id, ResourceType.CONTAINER, UploadType.SIMPLE, 0);
    }

    public void setResources(List<ResourceParameter> newResourceList) {
        // Clears the set first, so a null list leaves the builder empty rather than keeping the
        // old items.
        resources.clear();
        if (newResourceList != null) {
            resources.addAll(newResourceList);
        }
    }

    @Override
    public ContainerNode build() throws JSONException {
        ArrayNode params = new ArrayNode(JsonNodeFactory.instance);
        SafeObjectMapper mapper = new SafeObjectMapper();
        for (ResourceParameter resourceParameter : resources) {
            try {
                // Each parameter is serialized to a JSON string and parsed back into a tree, so
                // the array item has the same shape that ResourceParameter serializes to.
                params.add(mapper.readTree(mapper.writeValueAsString(resourceParameter)));
            } catch (IOException e) {
                // A failing item is logged and skipped, so the array can end up shorter than
                // getExpectedResultPartsCount reports.
                Timber.e(e, "Problems serializing RequestParameter");
            }
        }
        return params;
    }

    @Override
    public int getExpectedResultPartsCount() {
        return resources.size();
    }

    public Set<ResourceParameter> getResources() {
        // Returns the live set, so changes made through it alter what build produces.
        return resources;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The leading count lets readFromParcel allocate an array of the right length before
        // calling readTypedArray.
        out.writeInt(resources.size());
        ResourceParameter[] messageResources = new ResourceParameter[resources.size()];
        resources.toArray(messageResources);
        out.writeTypedArray(messageResources, flags);
    }

    public void readFromParcel(Parcel in) {
        // The array length comes from the count written first and must match the length stored by
        // writeTypedArray.
        ResourceParameter[] resourceParameters = new ResourceParameter[in.readInt()];
        in.readTypedArray(resourceParameters, ResourceParameter.CREATOR);
        List<ResourceParameter> list = Arrays.asList(resourceParameters);
        // Adds to the existing set instead of replacing it; on a fresh instance the set starts
        // empty.
        resources.addAll(list);
    }
}
