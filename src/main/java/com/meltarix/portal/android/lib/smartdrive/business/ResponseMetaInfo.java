/*
 * Holds a resource's download, upload and thumbnail URIs. Jackson fills them from a response's
 * link section, and MicroOrm fills them from resource_meta table columns. The same
 * Contract.ResourceMeta names serve as both the JSON keys and the column names, so renaming one of
 * those constants changes both the key parsed and the column read.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.chalup.microorm.annotations.Column;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseMetaInfo {

    /**
     * Unknown JSON keys are skipped by the class-level annotation, so only these three keys are
     * read; any key that is absent leaves its field null.
     */
    @JsonProperty(value = Contract.ResourceMeta.DOWNLOAD_URI)
    @Column(value = Contract.ResourceMeta.DOWNLOAD_URI)
    public String downloadURI;

    @JsonProperty(value = Contract.ResourceMeta.UPLOAD_URI)
    @Column(value = Contract.ResourceMeta.UPLOAD_URI)
    public String uploadURI;

    @JsonProperty(value = Contract.ResourceMeta.THUMBNAIL_URI)
    @Column(value = Contract.ResourceMeta.THUMBNAIL_URI)
    public String thumbnailURI;

    @SuppressWarnings("PMD.SimplifyBooleanReturns") //Generated method
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResponseMetaInfo that = (ResponseMetaInfo) o;

        // Null-safe comparison of all three URIs; hashCode combines the same fields in the same
        // order.
        if (downloadURI != null ? !downloadURI.equals(that.downloadURI) : that.downloadURI != null) return false;
        if (uploadURI != null ? !uploadURI.equals(that.uploadURI) : that.uploadURI != null) return false;
        return thumbnailURI != null ? thumbnailURI.equals(that.thumbnailURI) : that.thumbnailURI == null;

    }

    @Override
    public int hashCode() {
        int result = downloadURI != null ? downloadURI.hashCode() : 0;
        result = 31 * result + (uploadURI != null ? uploadURI.hashCode() : 0);
        result = 31 * result + (thumbnailURI != null ? thumbnailURI.hashCode() : 0);
        return result;
    }

}
