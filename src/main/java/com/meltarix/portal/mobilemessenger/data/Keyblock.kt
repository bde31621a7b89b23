package com.meltarix.portal.mobilemessenger.data

import java.util.Arrays

/**
 * Storage container for ciphering keys (units of encryption keys), encrypted with user's own master key
 */
data class Keyblock(
    /**
     * Generated sql table primary key, auto generated
     */
    var id : Long? = null,
    /**
     * Keyblock id, 64 bits, unique, part of AAD for key storage in (sql) db.
     */
    var keyblockId : ByteArray? = null,
    /**
     * User's own public key, part of AAD for decrypting the keyblock.
     */
    var myPublicKeyId : ByteArray? = null,
    /**
     * PublicKey id of receivers public key,
     * If sentByMe==true: public key of the intended receiver, for a 1-on-1 chat or the old public key of a former participant
     * @see receiverPublicKeyIdsHash
     */
    var peerPublicKeyId : ByteArray? = null,
    /**
     * User's peer's jid, primary means of determining the keyblock to be used for encryption/decryption
     */
    var peerJid : String? = "",
    /**
     * Encryption key, encrypted with user's own master key
     */
    var key : ByteArray? = null,
    /**
     * HMAC for key
     */
    var mac : ByteArray? = null,
    /**
     * For counting Keyblock toward use limit of chat message blocks
     */
    var usageCount : Int? = null,
    /**
     * If true, sending has been scheduled ASAP.
     */
    var sentToPeer : Boolean? = null,
    /**
     * For encryption (true) or decryption (false) use
     */
    var sentByMe : Boolean = false,
    /**
     * Helper time stamp, for debugging
     */
    var createdTimestamp : Long? = null,
    /**
     * Foreign key, for cleaning up orphaned keyblocks
     */
    var encryptedDataId : Long? = null,
    /**
     * For participants' public keys change between used keyblock and last keyblock...
     * Also used in case of 1-on-1 chat to determine if a fresh keyblock needs to be created.
     */
    var receiversHash : Long? = null,
    /**
     * For quick comparisons if participants changed between used keyblock and last keyblock...
     * Only set for group chats,
     * Used for finding a keyblock for the current receiver list
     * Can be set in case of 1-on-1 chat, this information is primarily stored in peerPublicKeyId
     */
    var receiverCount : Int? = null,
    /**
     * For a participant's public key change between used keyblock and last keyblock...
     * @see receiversHash
     * Only set for group chats. For 1-on-1 chat, this will be the same as receiversHash
     * Is used as primary information for finding a keyblock for the receivers, both for encryption and decryption
     */
    var receiverPublicKeyIdsHash : Long? = -1
) {
    // Byte arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using "is" keeps equals symmetric if a subclass
        // ever compares against a base instance.
        if (other?.javaClass != javaClass) return false

        // Safe after the class check above, so this cast cannot fail.
        other as Keyblock

        if (id != other.id) return false
        // Arrays.equals treats two null arrays as equal and a null against a non-null array as
        // unequal, matching the null handling in hashCode.
        if (!Arrays.equals(keyblockId, other.keyblockId)) return false
        if (!Arrays.equals(myPublicKeyId, other.myPublicKeyId)) return false
        if (!Arrays.equals(peerPublicKeyId, other.peerPublicKeyId)) return false
        if (peerJid != other.peerJid) return false
        if (!Arrays.equals(key, other.key)) return false
        if (!Arrays.equals(mac, other.mac)) return false
        if (usageCount != other.usageCount) return false
        if (sentToPeer != other.sentToPeer) return false
        if (sentByMe != other.sentByMe) return false
        if (createdTimestamp != other.createdTimestamp) return false
        if (encryptedDataId != other.encryptedDataId) return false
        if (receiversHash != other.receiversHash) return false
        if (receiverCount != other.receiverCount) return false
        if (receiverPublicKeyIdsHash != other.receiverPublicKeyIdsHash) return false

        return true
    }

    /**
     * Must stay in step with equals: every field compared there is folded in here, and byte arrays
     * use Arrays.hashCode so equal contents give equal hashes.
     */
    override fun hashCode(): Int {
        // A null field contributes 0, so a fresh Keyblock with all defaults still hashes without
        // throwing.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (keyblockId?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (myPublicKeyId?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (peerPublicKeyId?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (peerJid?.hashCode() ?: 0)
        result = 31 * result + (key?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (mac?.let { Arrays.hashCode(it) } ?: 0)
        // An Int contributes its own value directly, since Int.hashCode() is the value itself.
        result = 31 * result + (usageCount ?: 0)
        result = 31 * result + (sentToPeer?.hashCode() ?: 0)
        // Boolean.hashCode() yields 1231 for true and 1237 for false, so sentByMe always changes
        // the result.
        result = 31 * result + sentByMe.hashCode()
        result = 31 * result + (createdTimestamp?.hashCode() ?: 0)
        result = 31 * result + (encryptedDataId?.hashCode() ?: 0)
        result = 31 * result + (receiversHash?.hashCode() ?: 0)
        result = 31 * result + (receiverCount ?: 0)
        // The default of -1 hashes like any other value; only an explicit null contributes 0, so
        // -1 and null stay distinct here and in equals.
        result = 31 * result + (receiverPublicKeyIdsHash?.hashCode() ?: 0)
        return result
    }
}
