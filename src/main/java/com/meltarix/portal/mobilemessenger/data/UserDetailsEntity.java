/*
 * Holds one user detail record: a raw contact id, phone number, mail address, jid, profile image
 * URI, a sent-to-server flag, a sync version and the ids of the current public key and keyblock
 * key. It is a plain mutable bean with no validation, and it stores only those ids as Long values,
 * not the records they refer to.
 */
package com.meltarix.portal.mobilemessenger.data;

/**
 * Without an equals or hashCode override, two instances with the same field values are not equal.
 */
public class UserDetailsEntity {
    private Long id;
    private String rawContactId;
    private String phoneNumber;
    private String mailAddress;
    private String jid;
    private String profileImageUri;
    /**
     * Primitive boolean, so a no-arg instance starts false, while the nullable Long fields below
     * start null.
     */
    private boolean sentToServer;
    private Long syncVersion;
    /**
     * Holds a Long id value, not a PublicKeyEntity; looking up the key it names is left to
     * callers.
     */
    private Long currentPublicKeyId;
    private Long currentKeyblockKeyId;

    public UserDetailsEntity() {}

    public UserDetailsEntity(Long id,
                             String rawContactId,
                             String phoneNumber,
                             String mailAddress,
                             String jid,
                             String profileImageUri,
                             boolean sentToServer,
                             Long syncVersion,
                             Long currentPublicKeyId,
                             Long currentKeyblockKeyId) {
        // Assigns every argument as given; nulls are accepted for all reference and boxed
        // parameters.
        this.id = id;
        this.rawContactId = rawContactId;
        this.phoneNumber = phoneNumber;
        this.mailAddress = mailAddress;
        this.jid = jid;
        this.profileImageUri = profileImageUri;
        this.sentToServer = sentToServer;
        this.syncVersion = syncVersion;
        this.currentPublicKeyId = currentPublicKeyId;
        this.currentKeyblockKeyId = currentKeyblockKeyId;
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

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public String getProfileImageUri() {
        return profileImageUri;
    }

    public void setProfileImageUri(String profileImageUri) {
        this.profileImageUri = profileImageUri;
    }

    /**
     * Named with get rather than is, although the field is a primitive boolean.
     */
    public boolean getSentToServer() {
        return sentToServer;
    }


    public void setSentToServer(boolean sentToServer) {
        this.sentToServer = sentToServer;
    }

    public Long getSyncVersion() {
        return syncVersion;
    }

    public void setSyncVersion(Long syncVersion) {
        this.syncVersion = syncVersion;
    }

    public Long getCurrentPublicKeyId() {
        return currentPublicKeyId;
    }

    public void setCurrentPublicKeyId(Long currentPublicKeyId) {
        this.currentPublicKeyId = currentPublicKeyId;
    }

    public Long getCurrentKeyblockKeyId() {
        return currentKeyblockKeyId;
    }

    public void setCurrentKeyblockKeyId(Long currentKeyblockKeyId) {
        this.currentKeyblockKeyId = currentKeyblockKeyId;
    }

    @Override
    public String toString() {
        // Prints all ten fields, including phone number and mail address, so the output carries
        // whatever personal details the entity holds.
        return "UserDetailsEntity{" +
                "id=" + id +
                ", rawContactId='" + rawContactId + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", mailAddress='" + mailAddress + '\'' +
                ", jid='" + jid + '\'' +
                ", profileImageUri='" + profileImageUri + '\'' +
                ", sentToServer=" + sentToServer +
                ", syncVersion=" + syncVersion +
                ", currentPublicKeyId=" + currentPublicKeyId +
                ", currentKeyblockKeyId=" + currentKeyblockKeyId +
                '}';
    }
}
