/*
 * Addressbook is a JSON-mapped address book record carrying its own URI and the URIs of its
 * contact and group collections. The id, revision and UAS account id are kept locally but left out
 * of serialized output through @JsonIgnore on their getters.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.io.Serializable;

/**
 * NON_NULL inclusion omits null fields from the JSON output.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class Addressbook extends OwnerDependable implements Serializable {
    String uri;
    String contactsUri;
    String groupsUri;

    Integer revision;
    Long id;
    String uasAccountId;

    public String getContactsUri() {
        return contactsUri;
    }

    public String getGroupsUri() {
        return groupsUri;
    }

    @JsonIgnore
    public Long getId() {
        return id;
    }

    /**
     * A null revision is reported as 1, so callers never see null from this getter.
     */
    @JsonIgnore
    public Integer getRevision() {
        return revision == null ? 1 : revision;
    }

    @JsonIgnore
    public String getUasAccountId() {
        return uasAccountId;
    }

    public String getUri() {
        return uri;
    }

    public void setContactsUri(String contactsUri) {
        this.contactsUri = contactsUri;
    }

    public void setGroupsUri(String groupsUri) {
        this.groupsUri = groupsUri;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    public void setUasAccountId(String uasAccountId) {
        this.uasAccountId = uasAccountId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
