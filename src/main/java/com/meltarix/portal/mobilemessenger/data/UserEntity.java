/*
 * Holds one user record with an id, a raw contact id, a name, an image URI, a starred flag, a
 * times-contacted count and a phone-number count, as a mutable bean with plain accessors.
 */
package com.meltarix.portal.mobilemessenger.data;

/**
 * No equals or hashCode override, so instances compare by identity.
 */
public class UserEntity {
    private Long id;
    private String rawContactId;
    private String name;
    private String contactImageUri;
    /**
     * Starred, timesContacted and numPhoneNumbers are boxed, so each may be null, and unboxing a
     * null getter result throws NullPointerException.
     */
    private Boolean starred;
    private Integer timesContacted;
    private Integer numPhoneNumbers;

    public UserEntity() {}

    public UserEntity(Long id,
                      String rawContactId,
                      String name,
                      String contactImageUri,
                      Boolean starred,
                      Integer timesContacted,
                      Integer numPhoneNumbers) {
        // Stores each argument unchanged; no field is checked or given a default.
        this.id = id;
        this.rawContactId = rawContactId;
        this.name = name;
        this.contactImageUri = contactImageUri;
        this.starred = starred;
        this.timesContacted = timesContacted;
        this.numPhoneNumbers = numPhoneNumbers;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRawContactId() {
        return rawContactId;
    }

    public void setRawContactId(String rawContactId) {
        this.rawContactId = rawContactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContactImageUri() {
        return contactImageUri;
    }

    public void setContactImageUri(String contactImageUri) {
        this.contactImageUri = contactImageUri;
    }

    public Boolean getStarred() {
        return starred;
    }

    public void setStarred(Boolean starred) {
        this.starred = starred;
    }

    public Integer getTimesContacted() {
        return timesContacted;
    }

    public void setTimesContacted(Integer timesContacted) {
        this.timesContacted = timesContacted;
    }

    public Integer getNumPhoneNumbers() {
        return numPhoneNumbers;
    }

    public void setNumPhoneNumbers(Integer numPhoneNumbers) {
        this.numPhoneNumbers = numPhoneNumbers;
    }

    @Override
    public String toString() {
        // The output is labelled User rather than UserEntity and lists six of the seven fields,
        // leaving out numPhoneNumbers.
        return "User{" +
                "id=" + id +
                ", rawContactId='" + rawContactId + '\'' +
                ", name='" + name + '\'' +
                ", contactImageUri='" + contactImageUri + '\'' +
                ", starred=" + starred +
                ", timesContacted=" + timesContacted +
                '}';
    }
}
