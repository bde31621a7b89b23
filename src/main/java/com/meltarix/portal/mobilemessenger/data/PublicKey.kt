package com.meltarix.portal.mobilemessenger.data

import java.util.Arrays

/**
 * Overrides equals and hashCode so publicKeyId and publicKey are compared by content; the
 * generated versions would compare array references.
 */
data class PublicKey(

        /** id of the key entry */
        var id: Long? = null,

        /** id of the public key */
        var publicKeyId: ByteArray? = null,

        /** the key itself as blob */
        var publicKey: ByteArray? = null,

        /** hash of public key */
        var publicKeyHash: Long = 0,

        /** the jid the key belongs to */
        var jid: String? = null,

        /** the last time we checked if this is the users current key */
        var lastCheckedIsCurrent: Long? = null

) {

    /**
     * Leaves publicKeyHash at 0 and the other fields null, so only id is meaningful until set.
     */
    constructor(idNew: Long) : this(id = idNew)

    // byte arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PublicKey

        if (id != other.id) return false
        if (!Arrays.equals(publicKeyId, other.publicKeyId)) return false
        if (!Arrays.equals(publicKey, other.publicKey)) return false
        if (publicKeyHash != other.publicKeyHash) return false
        if (jid != other.jid) return false
        return lastCheckedIsCurrent == other.lastCheckedIsCurrent
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (publicKeyId?.let { Arrays.hashCode(it) } ?: 0)
        result = 31 * result + (publicKey?.let { Arrays.hashCode(it) } ?: 0)
        // Each step multiplies by 31 and adds the next field, so field order changes the result;
        // it must stay consistent with the fields compared in equals.
        result = 31 * result + publicKeyHash.hashCode()
        result = 31 * result + (jid?.hashCode() ?: 0)
        result = 31 * result + (lastCheckedIsCurrent?.hashCode() ?: 0)
        return result
    }
}
