/*
 * Maps one file-system resource entry from JSON and, through the @Column annotations, from
 * database rows. Equality and hashing cover the server-side fields and the nested children, but
 * not keepOffline. isContainer classifies the entry by its resourceType string. The children list
 * starts empty and the reference is final, so the list object is never swapped.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedList;
import java.util.List;

import org.chalup.microorm.annotations.Column;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseResourceInfo {

    @JsonProperty(value = "version")
    @Column("version")
    public int version;

    @JsonProperty(value = "size")
    @Column("size")
    public long size;

    @JsonProperty(value = "resourceType")
    @Column("resourceType")
    public String resourceType;

    /**
     * The JSON key and the column are both named resourceURI but are held as resourceKey.
     * resource_info declares that column UNIQUE, and the container, meta and EXIF tables reference
     * it.
     */
    @Column("resourceURI")
    @JsonProperty(value = "resourceURI")
    public String resourceKey;

    @Column("contentETag")
    @JsonProperty(value = "contentETag")
    public String contentETag;

    @Column("creationMillis")
    @JsonProperty(value = "creationMillis")
    public long creationMillis;

    @Column("metaETag")
    @JsonProperty(value = "metaETag")
    public String metaETag;

    @Column("modificationMillis")
    @JsonProperty(value = "modificationMillis")
    public long modificationMillis;

    /**
     * The column mapping is marked readonly, and the JSON property takes the field name
     * keepOffline. 0 means the resource is not marked for offline use, which matches the table
     * default.
     */
    @Column(readonly = true, value = "keep_offline")
    @JsonProperty(required = false)
    public int keepOffline;

    @Column("name")
    @JsonProperty(value = "name")
    public String name;

    /**
     * Nested entries of a container response; the comparison below checks them by list equality,
     * so both order and contents count.
     */
    @JsonProperty(required = false)
    public final List<ResponseInfo> children = new LinkedList<>();

    /**
     * Compares the primitive fields before the children list and the strings. Each string field is
     * dereferenced on this object, so contentETag, metaETag, name, resourceType and resourceKey
     * must be set here. keepOffline takes no part, so two entries that differ only in their
     * offline flag are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ResponseResourceInfo that = (ResponseResourceInfo) o;

        if (creationMillis != that.creationMillis) {
            return false;
        }
        if (modificationMillis != that.modificationMillis) {
            return false;
        }
        if (size != that.size) {
            return false;
        }
        if (version != that.version) {
            return false;
        }
        if (!children.equals(that.children)) {
            return false;
        }
        if (!contentETag.equals(that.contentETag)) {
            return false;
        }
        if (!metaETag.equals(that.metaETag)) {
            return false;
        }
        if (!name.equals(that.name)) {
            return false;
        }
        if (!resourceType.equals(that.resourceType)) {
            return false;
        }
        if (!resourceKey.equals(that.resourceKey)) {
            return false;
        }

        return true;
    }

    /**
     * Covers the same fields as equals. Each long is folded as (int)(x ^ (x >>> 32));
     * creationMillis = 2^32 + 5 folds to 5 ^ 1 = 4.
     */
    @Override
    public int hashCode() {
        int result = contentETag.hashCode();
        result = 31 * result + (int) (creationMillis ^ (creationMillis >>> 32));
        result = 31 * result + metaETag.hashCode();
        result = 31 * result + (int) (modificationMillis ^ (modificationMillis >>> 32));
        result = 31 * result + name.hashCode();
        result = 31 * result + resourceKey.hashCode();
        result = 31 * result + resourceType.hashCode();
        // size and version are combined in long arithmetic before narrowing
        result = (int) ((31 * result + size) * 31 + version);
        // The narrowing above keeps only the low 32 bits of the long sum. Because 31 * 2^32 is 0
        // modulo 2^32, sizes 0 and 4294967296 add the same amount.
        result = 31 * result + children.hashCode();
        return result;
    }

    /**
     * Checks against both container type values, ignoring case; a null resourceType gives false,
     * because equalsIgnoreCase(null) returns false.
     */
    public boolean isContainer() {
        return ResourceType.CONTAINER.getValue().equalsIgnoreCase(resourceType)  ||
               ResourceType.ALIASCONTAINER.getValue().equalsIgnoreCase(resourceType);
    }
}
