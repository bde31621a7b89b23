/*
 * Holds key material for one pairing of myPublicKeyId and peerPublicKeyId, with separate key and
 * mac arrays for sending and for receiving. Every field is nullable, and the no-argument
 * constructor leaves all seven null. Arrays are kept and handed out by reference, and with no
 * equals override, instances compare by identity rather than by array contents.
 */
package com.meltarix.portal.mobilemessenger.data;

public class KeyblockKeyEntity {

    private Long id;
    private byte[] myPublicKeyId;
    private byte[] peerPublicKeyId;
    private byte[] keySend;
    private byte[] keyReceive;
    private byte[] macSend;
    private byte[] macReceive;

    public KeyblockKeyEntity() {
        // No args constructor
    }

    /**
     * Arguments map onto fields in declaration order; keySend, keyReceive, macSend and macReceive
     * are adjacent byte[] parameters, so mixing up send and receive compiles without any error.
     */
    public KeyblockKeyEntity(Long id, byte[] myPublicKeyId, byte[] peerPublicKeyId, byte[] keySend, byte[] keyReceive, byte[] macSend, byte[] macReceive) {
        this.id = id;
        this.myPublicKeyId = myPublicKeyId;
        this.peerPublicKeyId = peerPublicKeyId;
        this.keySend = keySend;
        this.keyReceive = keyReceive;
        this.macSend = macSend;
        this.macReceive = macReceive;
    }


    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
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


    public byte[] getKeySend() {
        return keySend;
    }


    public void setKeySend(byte[] keySend) {
        this.keySend = keySend;
    }


    public byte[] getKeyReceive() {
        return keyReceive;
    }


    public void setKeyReceive(byte[] keyReceive) {
        this.keyReceive = keyReceive;
    }


    public byte[] getMacSend() {
        return macSend;
    }


    public void setMacSend(byte[] macSend) {
        this.macSend = macSend;
    }


    public byte[] getMacReceive() {
        return macReceive;
    }


    public void setMacReceive(byte[] macReceive) {
        this.macReceive = macReceive;
    }
}
