/*
 * CommunityInfo is a JSON-mapped community entry holding a name, external id, profile URI and
 * revision. It also holds a local id that is kept out of serialized output.
 */
package com.meltarix.portal.coms.rest.data;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class CommunityInfo extends OwnerDependable {
    private String profileURI;
    /**
     * Unlike Addressbook, revision here is a String with no default, so it may be null and is then
     * omitted from JSON.
     */
    private String revision;
    private String communityName;
    private Long id;
    private String externalId;

    public String getCommunityName() {
        return communityName;
    }

    public String getExternalId() {
        return externalId;
    }

    /**
     * The id is excluded from JSON output but can still be set through setId.
     */
    @JsonIgnore
    public Long getId() {
        return id;
    }

    public String getProfileURI() {
        return profileURI;
    }

    public String getRevision() {
        return revision;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProfileURI(String profileURI) {
        this.profileURI = profileURI;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }
}
