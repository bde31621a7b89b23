/*
 * Immutable JSON request body holding a path, a resource type and optional overwrite, upload-type
 * and size values. The class-level NON_NULL rule makes Jackson drop any null field from the
 * output, so the two-argument constructor produces a body with only path and resourceType.
 */
package com.meltarix.portal.android.onlinestorage.shares.link.network;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.UploadType;

/**
 * NON_NULL also covers path and resourceType, so passing null for either leaves that key out
 * instead of writing a null value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CreateResourceBody {

    private final String path;
    private final String resourceType;
    private final Boolean forceOverwrite;
    private final UploadType uploadType;
    private final Long size;

    public CreateResourceBody(String path, String resourceType, Boolean forceOverwrite, UploadType uploadType, Long size) {
        this.path = path;
        this.resourceType = resourceType;
        this.forceOverwrite = forceOverwrite;
        this.uploadType = uploadType;
        this.size = size;
    }

    public CreateResourceBody(String path, String resourceType) {
        this.path = path;
        this.resourceType = resourceType;

        // Final fields must be assigned in every constructor, and setting these to null is what
        // keeps them out of the serialized body.
        this.forceOverwrite = null;
        this.uploadType = null;
        this.size = null;
    }

    @JsonProperty(value = "path")
    public String getPath() {
        return path;
    }

    @JsonProperty(value = "resourceType")
    public String getResourceType() {
        return resourceType;
    }

    /**
     * Boxed Boolean instead of boolean, so an unset value can be told apart from false and left
     * out of the JSON.
     */
    @JsonProperty(value = "forceOverwrite")
    public Boolean getForceOverwrite() {
        return forceOverwrite;
    }

    @JsonProperty(value = "uploadType")
    public UploadType getUploadType() {
        return uploadType;
    }

    @JsonProperty(value = "size")
    public Long getSize() {
        return size;
    }
}
