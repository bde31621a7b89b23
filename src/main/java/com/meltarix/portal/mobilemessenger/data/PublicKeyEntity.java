/*
 * Holds one public key record as a plain mutable bean: the key id bytes, the key bytes, a numeric
 * hash, a jid and a nullable lastCheckedIsCurrent value, with getters and setters that do no
 * validation.
 */
package com.meltarix.portal.mobilemessenger.data;

/**
 * Without an equals or hashCode override, two instances with identical contents still compare by
 * identity.
 */
public class PublicKeyEntity {
    private Long id;
    private byte[] publicKeyId;
    private byte[] publicKey;
    /**
     * Primitive, so a no-arg instance holds 0 here rather than null, unlike the boxed Long fields.
     */
    private long publicKeyHash;
    private String jid;
    private Long lastCheckedIsCurrent;

    public PublicKeyEntity() {}

    public PublicKeyEntity(Long id,byte[] publicKeyId, byte[] publicKey, long publicKeyHash, String jid, Long lastCheckedIsCurrent) {
        this.id = id;
        this.publicKeyId = publicKeyId;
        this.publicKey = publicKey;
        this.publicKeyHash = publicKeyHash;
        this.jid = jid;
        this.lastCheckedIsCurrent = lastCheckedIsCurrent;

    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public byte[] getPublicKeyId() {
        return publicKeyId;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through this
     * entity.
     */
    public void setPublicKeyId(byte[] publicKeyId) {
        this.publicKeyId = publicKeyId;
    }

    public byte[] getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = publicKey;
    }

    public long getPublicKeyHash() {
        return publicKeyHash;
    }

    public void setPublicKeyHash(long publicKeyHash) {
        this.publicKeyHash = publicKeyHash;
    }

    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public Long getLastCheckedIsCurrent() {
        return lastCheckedIsCurrent;
    }

    public void setLastCheckedIsCurrent(Long lastCheckedIsCurrent) {
        this.lastCheckedIsCurrent = lastCheckedIsCurrent;
    }
}
