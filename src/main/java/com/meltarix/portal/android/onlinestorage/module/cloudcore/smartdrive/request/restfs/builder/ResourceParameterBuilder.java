/*
 * Collects resource descriptions for a request body and turns them into a JSON array, one element
 * per resource, and carries that collection through an Android Parcel. Callers add entries through
 * the add methods or replace them all with setResources, then call build to get the body;
 * getExpectedResultPartsCount reports how many entries were queued. Building, counting, equality
 * and parceling all read one insertion-ordered set. An entry equal to one already added is stored
 * once, and the array keeps the order of first insertion.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceParameter;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadType;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.requestsmodel.CreateSharesRequestBody;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class ResourceParameterBuilder extends AbstractBodyBuilder {

    /**
     * Insertion-ordered and de-duplicated by ResourceParameter equality; this order is the order
     * of the built JSON array and of the parcel.
     */
    private final Set<ResourceParameter> resources = new LinkedHashSet<>();

    public ResourceParameterBuilder() {
        super();
    }

    public void addResources(final ResourceParameter... resourceArray) {
        Collections.addAll(resources, resourceArray);
    }

    /**
     * Passes null for properties and overwrite, so such entries carry no device or timestamp
     * metadata.
     */
    public void addResource(final String resourceUri, final ResourceType resourceType, final UploadType uploadType, long uploadSize) {
        addResources(new ResourceParameter(resourceUri, resourceType, null, uploadType, null, uploadSize));
    }

    /**
     * Same as the seven-argument form, with no share request.
     */
    public void addFile(final String resourceUri, final boolean overwrite, final long uploadSize, final UploadType uploadType,
                        final String deviceFolderName, final Long creationTimeMillis) {
        addFile(resourceUri, overwrite, uploadSize, uploadType, deviceFolderName, creationTimeMillis, null);
    }

    public void addFile(final String resourceUri, final boolean overwrite, final long uploadSize, final UploadType uploadType,
                        final String deviceFolderName, final Long creationTimeMillis, final CreateSharesRequestBody shareRequest) {
        addResources(new ResourceParameter(resourceUri, ResourceType.FILE, createPropertiesNode(deviceFolderName, creationTimeMillis), uploadType, overwrite,
                uploadSize, shareRequest));
    }

    /**
     * Returns null when there is no folder name and no positive time, so the resource then has no
     * properties. Example: folder "Camera" and time 1000 give
     * {"ui:client":{"deviceName":"<manufacturer>-<model>","deviceFolder":"Camera"},"ui:win32":{"creationMillis":1000}}.
     * A time of 0 or less is ignored.
     */
    private ObjectNode createPropertiesNode(final String deviceFolderName, final Long creationTimeMillis) {
        ObjectNode propertiesNode = null;
        if (deviceFolderName != null) {
            ObjectNode uiClientNode = new ObjectNode(JsonNodeFactory.instance);
            uiClientNode.put("deviceName", Build.MANUFACTURER + "-" + Build.MODEL);
            uiClientNode.put("deviceFolder", deviceFolderName);
            propertiesNode = new ObjectNode(JsonNodeFactory.instance);
            propertiesNode.set("ui:client", uiClientNode);
        }
        if (creationTimeMillis != null && creationTimeMillis > 0) {
            ObjectNode win32node = new ObjectNode(JsonNodeFactory.instance);
            win32node.put("creationMillis", creationTimeMillis);
            // The folder branch may not have created the node, so it is created here when the
            // timestamp is the first property.
            if (propertiesNode == null) {
                propertiesNode = new ObjectNode(JsonNodeFactory.instance);
            }
            propertiesNode.set("ui:win32", win32node);
        }
        return propertiesNode;
    }

    /**
     * Marks a container with partyModeFolder true under ui:client; addMomentsContainer is its only
     * caller here.
     */
    private ObjectNode createMomentNode() {
        ObjectNode uiClientNode = new ObjectNode(JsonNodeFactory.instance);
        uiClientNode.put("partyModeFolder", true);
        ObjectNode propertiesNode = new ObjectNode(JsonNodeFactory.instance);
        propertiesNode.set("ui:client", uiClientNode);

        return propertiesNode;
    }

    public void addUriFile(final String resourceUri) {
        addResources(new ResourceParameter(resourceUri, ResourceType.FILE, UploadType.URI));
    }

    /**
     * Containers are sent as simple uploads with zero size.
     */
    public void addContainer(final String resourcePath) {
        addResource(resourcePath, ResourceType.CONTAINER, UploadType.SIMPLE, 0);
    }

    public void addMomentsContainer(final String resourcePath) {
        addResources(new ResourceParameter(resourcePath, ResourceType.CONTAINER, createMomentNode(), UploadType.SIMPLE,
                null, 0L));
    }

    /**
     * A null list leaves the builder empty rather than failing; duplicates in the list collapse
     * into one entry.
     */
    public void setResources(final List<ResourceParameter> resourceParameters) {
        resources.clear();
        if (resourceParameters != null) {
            resources.addAll(resourceParameters);
        }
    }

    @Override
    public ContainerNode build() {
        final ObjectMapper mapper = new SafeObjectMapper();

        final ArrayNode resourceArrayNode = new ArrayNode(JsonNodeFactory.instance);

        // Each resource is written to a string and read back, so the array holds plain JSON trees
        // that follow the mapper's serialization rules.
        for (ResourceParameter resource : resources) {
            try {
                resourceArrayNode.add(mapper.readTree(mapper.writeValueAsString(resource)));
            } catch (IOException e) {
                Timber.e(e, "Problems serializing RequestParameter");
            }
        }

        return resourceArrayNode;
    }

    @Override
    public int getExpectedResultPartsCount() {
        return resources.size();
    }

    /**
     * Returns the live set, so changes the caller makes to it change what build and parceling see.
     */
    public Set<ResourceParameter> getResources() {
        return resources;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The count is written first so readFromParcel can size its array before reading the
        // elements; the two must stay in this order.
        dest.writeInt(resources.size());
        dest.writeTypedArray(resources.toArray(new ResourceParameter[]{}), flags);
    }

    /**
     * Adds to whatever is already held rather than replacing it; when called from the parcel
     * constructor the set starts empty.
     */
    public void readFromParcel(Parcel in) {
        final ResourceParameter[] loaded = new ResourceParameter[in.readInt()];
        in.readTypedArray(loaded, ResourceParameter.CREATOR);

        this.resources.addAll(Arrays.asList(loaded));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;

        ResourceParameterBuilder that = (ResourceParameterBuilder) o;

        return resources.equals(that.resources);
    }

    @Override
    public int hashCode() {
        return resources.hashCode();
    }

    public static final Parcelable.Creator<ResourceParameterBuilder> CREATOR = new Parcelable.Creator<ResourceParameterBuilder>() {
        @Override
        public ResourceParameterBuilder createFromParcel(Parcel source) {
            return new ResourceParameterBuilder(source);
        }

        @Override
        public ResourceParameterBuilder[] newArray(int size) {
            return new ResourceParameterBuilder[size];
        }
    };

    private ResourceParameterBuilder(Parcel in) {
        readFromParcel(in);
    }

}
