/*
 * Turns an ordered list of resource strings into a JSON array body, one string element per
 * resource, expecting one response part per resource. The list is filled by addResources or
 * setResources, read by build and getResources, and carried through a parcel as a string list.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class ResourceListBuilder extends AbstractBodyBuilder {

    public static final Parcelable.Creator<ResourceListBuilder> CREATOR = new Parcelable.Creator<ResourceListBuilder>() {
        @Override
        public ResourceListBuilder createFromParcel(Parcel in) {
            return new ResourceListBuilder(in);
        }

        @Override
        public ResourceListBuilder[] newArray(int size) {
            return new ResourceListBuilder[size];
        }
    };

    private List<String> resources = new LinkedList<>();

    public ResourceListBuilder() {
    }

    private ResourceListBuilder(Parcel in) {
        // Replaces the initial LinkedList with the list read back; equality still holds because
        // List.equals compares elements in order.
        resources = in.createStringArrayList();
    }

    public void addResources(String... newResources) {
        // Appends in argument order and keeps duplicates.
        Collections.addAll(resources, newResources);
    }

    public void setResources(List<String> resources) {
        // Clears and then copies the given elements, so the caller's list is not held; null leaves
        // the list empty.
        this.resources.clear();
        if (resources != null) {
            this.resources.addAll(resources);
        }
    }

    @Override
    public int getExpectedResultPartsCount() {
        return resources.size();
    }

    @Override
    public ContainerNode build() {
        ObjectMapper mapper = new SafeObjectMapper();
        ArrayNode array = new ArrayNode(JsonNodeFactory.instance);

        for (String parameter : resources) {
            try {
                // Each string is written as JSON text and parsed back into a string node, e.g.
                // resources x and y build ["x", "y"]; if that fails the error is logged and the
                // resource skipped, so the array can hold fewer elements than
                // getExpectedResultPartsCount reports.
                array.add(mapper.readTree(mapper.writeValueAsString(parameter)));
            }
            catch (IOException e) {
                Timber.e(e, "Problems serializing RequestParameter");
            }
        }

        return array;
    }

    public List<String> getResources() {
        return resources;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(resources);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        ResourceListBuilder that = (ResourceListBuilder) o;
        return Objects.equals(resources, that.resources);
    }

    @Override
    public int hashCode() {
        return resources != null ? resources.hashCode() : 0;
    }
}
