package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Builder for a list of resource-ids / filenames/etc.
 */
public class ResourceListBuilder extends AbstractBodyBuilder {

    /**
     * Creator for parcelable.
     */
    public static final Parcelable.Creator<ResourceListBuilder> CREATOR = new Parcelable.Creator<ResourceListBuilder>() {
        @Override
        public ResourceListBuilder createFromParcel(Parcel source) {
            return new ResourceListBuilder(source);
        }

        @Override
        public ResourceListBuilder[] newArray(int size) {
            return new ResourceListBuilder[size];
        }
    };
    /**
     * Mutable by default, but the constructors may replace it with a list that cannot grow.
     */
    private List<String> resources = new LinkedList<>();

    /**
     * Create a new builder.
     */
    public ResourceListBuilder() {
        // has to be public
    }

    /**
     * Create a new builder by just reading parcelable data.
     *
     * @param in The parcel to read from.
     */
    public ResourceListBuilder(Parcel in) {
        readFromParcel(in);
    }

    public ResourceListBuilder(List<String> resourceList) {
        // Keeps the caller's list itself, so outside changes show up in the built body.
        resources = resourceList;
    }

    public ResourceListBuilder(String[] resourceStrings) {
        // Arrays.asList is fixed-size, so addResources and setResources throw
        // UnsupportedOperationException on a builder made this way.
        resources = Arrays.asList(resourceStrings);
    }

    public void addResources(String... resources) {
        Collections.addAll(this.resources, resources);
    }

    /**
     * Clears before copying; passing null leaves the list empty.
     */
    public void setResources(List<String> newResourceList) {
        resources.clear();
        if (newResourceList != null) {
            resources.addAll(newResourceList);
        }
    }

    @Override
    public ContainerNode build() throws JSONException {
        SafeObjectMapper mapper = new SafeObjectMapper();
        ArrayNode params = new ArrayNode(JsonNodeFactory.instance);
        for (String res : resources) {
            try {
                // this is a bit of trickery to assure that the correct amount of quotes is generated
                String x = mapper.writeValueAsString(res);
                params.add(mapper.readTree(x));
            } catch (IOException e) {
                // A resource that fails to serialise is logged and dropped, so the array can hold
                // fewer items than getExpectedResultPartsCount reports.
                Timber.e(e, "Problems serializing RequestParameter");
            }
        }
        return params;
    }

    @Override
    public int getExpectedResultPartsCount() {
        return resources.size();
    }

    /**
     * Get the resources passed to the builder.
     *
     * @return the list of resources.
     */
    public List<String> getResources() {
        return resources;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(resources);
    }

    /**
     * Read the data from a parcel.
     *
     * @param source the parcel to read from
     */
    public void readFromParcel(Parcel source) {
        // Replaces the list with a new ArrayList, so after unparcelling the list can grow again.
        resources = source.createStringArrayList();
    }
}
