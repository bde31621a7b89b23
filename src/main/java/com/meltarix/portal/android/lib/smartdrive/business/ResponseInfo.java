/*
 * Jackson target for a resource response whose sections sit under ui:-prefixed JSON keys:
 * file-system info, link URIs, user metadata, and string maps for document, resource and EXIF
 * metadata. Any section may be absent and stay null. hasChildren inspects only the file-system
 * section, and equals and hashCode cover all six sections.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class ResponseInfo {

    @JsonProperty(value = "ui:fs")
    public ResponseResourceInfo info;

    @JsonProperty(value = "ui:link")
    public ResponseMetaInfo meta;

    @JsonProperty(value = "ui:meta:document")
    public Map<String, String> documentedData;

    @JsonProperty(value = "ui:meta:user")
    public ResponseMetaUser metaUser;

    @JsonProperty(value = "ui:meta:resource")
    public Map<String, String> metaResource;

    @JsonProperty(value = "ui:meta:exif")
    public Map<String, String> exifData;

    public boolean hasChildren() {
        // Returns false when the fs section or its children list is missing, and also when the
        // list is empty, so callers need no null checks of their own.
        return info != null && info.children != null && info.children.size() > 0;
    }

    @SuppressWarnings({"PMD.SimplifyBooleanReturns", "PMD.NPathComplexity" }) //Generated method
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResponseInfo that = (ResponseInfo) o;

        if (info != null ? !info.equals(that.info) : that.info != null) return false;
        if (meta != null ? !meta.equals(that.meta) : that.meta != null) return false;
        if (documentedData != null ? !documentedData.equals(that.documentedData) : that.documentedData != null)
            return false;
        if (metaUser != null ? !metaUser.equals(that.metaUser) : that.metaUser != null) return false;
        if (metaResource != null ? !metaResource.equals(that.metaResource) : that.metaResource != null) return false;
        return exifData != null ? exifData.equals(that.exifData) : that.exifData == null;

    }

    @Override
    public int hashCode() {
        // Combines the fields in a different order from equals (exif before resource), which keeps
        // the contract because both use the same set of six fields.
        int result = info != null ? info.hashCode() : 0;
        result = 31 * result + (meta != null ? meta.hashCode() : 0);
        result = 31 * result + (documentedData != null ? documentedData.hashCode() : 0);
        result = 31 * result + (metaUser != null ? metaUser.hashCode() : 0);
        result = 31 * result + (exifData != null ? exifData.hashCode() : 0);
        result = 31 * result + (metaResource != null ? metaResource.hashCode() : 0);
        return result;
    }

}
