/*
 * Holds one keyblock record: the keyblock and public-key ids, the peer's jid, key and mac bytes,
 * usage and sending flags, a creation time, and receiver hashes. It is a mutable bean with no
 * logic. The full constructor sets all fifteen fields, and the no-argument constructor leaves them
 * null except sentByMe, which starts false. Byte arrays are stored and returned by reference and
 * never copied, so changing an array that was passed in or read back also changes the entity.
 * Without equals or hashCode overrides, two instances holding identical bytes are still unequal.
 */
package com.meltarix.portal.mobilemessenger.data;

public class KeyblockEntity {

    private Long id;
    private byte[] keyblockId;
    private byte[] myPublicKeyId;
    private byte[] peerPublicKeyId;
    private String peerJid;
    private byte[] key;
    private byte[] mac;
    /**
     * Boxed, so an unset count reads as null rather than 0, and unboxing it for arithmetic throws
     * NullPointerException.
     */
    private Integer usageCount;
    /**
     * A three-state Boolean (true, false or null), unlike the primitive sentByMe below; unboxing a
     * null value into boolean throws NullPointerException.
     */
    private Boolean sentToPeer;
    private boolean sentByMe;
    private Long createdTimestamp;
    private Long encryptedDataId;
    /**
     * receiversHash, receiverCount and receiverPublicKeyIdsHash are all nullable, and nothing in
     * this class keeps the count consistent with either hash.
     */
    private Long receiversHash;
    private Integer receiverCount;
    private Long receiverPublicKeyIdsHash;

    public KeyblockEntity() {
        // No args constructor
    }

    /**
     * Arguments map onto fields in declaration order; several adjacent parameters share a type
     * (byte[] ids, Long hashes), so swapping two of them still compiles.
     */
    public KeyblockEntity(Long id, byte[] keyblockId, byte[] myPublicKeyId, byte[] peerPublicKeyId, String peerJid, byte[] key, byte[] mac, Integer usageCount, Boolean sentToPeer, boolean sentByMe, Long createdTimestamp, Long encryptedDataId, Long receiversHash, Integer receiverCount, Long receiverPublicKeyIdsHash) {
        this.id = id;
        this.keyblockId = keyblockId;
        this.myPublicKeyId = myPublicKeyId;
        this.peerPublicKeyId = peerPublicKeyId;
        this.peerJid = peerJid;
        this.key = key;
        this.mac = mac;
        this.usageCount = usageCount;
        this.sentToPeer = sentToPeer;
        this.sentByMe = sentByMe;
        this.createdTimestamp = createdTimestamp;
        this.encryptedDataId = encryptedDataId;
        this.receiversHash = receiversHash;
        this.receiverCount = receiverCount;
        this.receiverPublicKeyIdsHash = receiverPublicKeyIdsHash;
    }


    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public byte[] getKeyblockId() {
        return keyblockId;
    }


    public void setKeyblockId(byte[] keyblockId) {
        this.keyblockId = keyblockId;
    }


    public byte[] getMyPublicKeyId() {
        return myPublicKeyId;
    }


    public void setMyPublicKeyId(byte[] myPublicKeyId) {
        this.myPublicKeyId = myPublicKeyId;
    }


    public byte[] getPeerPublicKeyId() {
        return peerPublicKeyId;
    }


    public void setPeerPublicKeyId(byte[] peerPublicKeyId) {
        this.peerPublicKeyId = peerPublicKeyId;
    }


    public String getPeerJid() {
        return peerJid;
    }


    public void setPeerJid(String peerJid) {
        this.peerJid = peerJid;
    }


    /**
     * Returns the stored array itself, so a caller that clears or overwrites it changes this
     * entity; copy the array first if the entity must keep its bytes.
     */
    public byte[] getKey() {
        return key;
    }


    public void setKey(byte[] key) {
        this.key = key;
    }


    public byte[] getMac() {
        return mac;
    }


    public void setMac(byte[] mac) {
        this.mac = mac;
    }


    public Integer getUsageCount() {
        return usageCount;
    }


    public void setUsageCount(Integer usageCount) {
        this.usageCount = usageCount;
    }


    public Boolean getSentToPeer() {
        return sentToPeer;
    }


    public void setSentToPeer(Boolean sentToPeer) {
        this.sentToPeer = sentToPeer;
    }


    public boolean getSentByMe() {
        return sentByMe;
    }


    public void setSentByMe(boolean sentByMe) {
        this.sentByMe = sentByMe;
    }

    

    public Long getCreatedTimestamp() {
        return createdTimestamp;
    }


    public void setCreatedTimestamp(Long createdTimestamp) {
        this.createdTimestamp = createdTimestamp;
    }


    public Long getEncryptedDataId() {
        return encryptedDataId;
    }


    public void setEncryptedDataId(Long encryptedDataId) {
        this.encryptedDataId = encryptedDataId;
    }


    public Long getReceiversHash() {
        return receiversHash;
    }


    public void setReceiversHash(Long receiversHash) {
        this.receiversHash = receiversHash;
    }

    public Integer getReceiverCount() {
        return receiverCount;
    }

    public void setReceiverCount(Integer receiverCount) {
        this.receiverCount = receiverCount;
    }

    public Long getReceiverPublicKeyIdsHash() {
        return receiverPublicKeyIdsHash;
    }

    public void setReceiverPublicKeyIdsHash(Long receiverPublicKeyIdsHash) {
        this.receiverPublicKeyIdsHash = receiverPublicKeyIdsHash;
    }
}
