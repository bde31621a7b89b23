/*
 * Holds the three URIs of a resource so one object can be filled by Jackson from JSON and by
 * MicroOrm from resource_meta rows, each field carrying the same Contract key for both; equality
 * is by value over all three fields.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column;
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.db.Contract;

import java.util.Objects;

/**
 * The download, upload and thumbnail URIs of a resource; JSON names and resource_meta columns are
 * the same Contract keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseMetaInfo {

    @JsonProperty(Contract.ResourceMeta.DOWNLOAD_URI)
    @Column(Contract.ResourceMeta.DOWNLOAD_URI)
    public String downloadURI;

    @JsonProperty(Contract.ResourceMeta.UPLOAD_URI)
    @Column(Contract.ResourceMeta.UPLOAD_URI)
    public String uploadURI;

    @JsonProperty(Contract.ResourceMeta.THUMBNAIL_URI)
    @Column(Contract.ResourceMeta.THUMBNAIL_URI)
    public String thumbnailURI;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ResponseMetaInfo)) return false;
        ResponseMetaInfo that = (ResponseMetaInfo) o;
        // Objects.equals treats two nulls as equal; hashCode hashes the same three fields, so
        // equal objects give equal hashes.
        return Objects.equals(downloadURI, that.downloadURI) && Objects.equals(uploadURI, that.uploadURI)
                && Objects.equals(thumbnailURI, that.thumbnailURI);
    }

    @Override
    public int hashCode() {
        return Objects.hash(downloadURI, uploadURI, thumbnailURI);
    }
}
