package com.meltarix.portal.mobilemessenger.data

import java.util.Arrays

/**
 * Overrides equals and hashCode because a data class compares ByteArray fields by reference, so
 * two keys with equal bytes would otherwise differ and break lookups in sets and maps.
 */
data class KeyblockKey(

        /** id of the key entry */
        var id: Long? = null,

        /** id of my own public key */
        var myPublicKeyId: ByteArray? = null,

        /** id of the peers public key */
        var peerPublicKeyId: ByteArray? = null,

        /** session key for sending messages */
        var keySend: ByteArray? = null,

        /** session key for reciving messages */
        var keyReceive: ByteArray? = null,

        /** MAC key for sending messages */
        var macSend: ByteArray? = null,

        /** MAC key for reciving messages */
        var macReceive: ByteArray? = null

) {

    /**
     * Builds a key with only the id set; every key and MAC field stays null until filled in.
     */
    constructor(idNew: Long) : this(id = idNew)

    // byte arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // KeyblockKey.
        if (javaClass != other?.javaClass) return false

        other as KeyblockKey

        if (id != other.id) return false
        if (!Arrays.equals(myPublicKeyId, other.myPublicKeyId)) return false
        if (!Arrays.equals(peerPublicKeyId, other.peerPublicKeyId)) return false
        if (!Arrays.equals(keySend, other.keySend)) return false
        if (!Arrays.equals(keyReceive, other.keyReceive)) return false
        if (!Arrays.equals(macSend, other.macSend)) return false
        if (!Arrays.equals(macReceive, other.macReceive)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        // Null arrays hash to 0, matching Arrays.equals, which treats two null arrays as equal.
        result = 31 * result + (myPublicKeyId?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (peerPublicKeyId?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (keySend?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (keyReceive?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (macSend?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (macReceive?.let { Arrays.hashCode(it) } ?: 0)
        return result
    }
}
