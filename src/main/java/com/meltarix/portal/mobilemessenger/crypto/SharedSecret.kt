/*
 * Holds an encryption secret and a MAC key, copying each array on construction and on every read
 * so no caller can change the stored bytes; equality and hashing follow the arrays' contents.
 */
package com.meltarix.portal.mobilemessenger.crypto

class SharedSecret(secret: ByteArray, macKey: ByteArray) {
    /**
     * Each read returns a fresh copy, so changing the returned array leaves this secret unchanged.
     */
    val secret: ByteArray = secret.copyOf()
        get() = field.copyOf()
    var macKey: ByteArray = macKey.copyOf()
        get() = field.copyOf()

    override fun equals(other: Any?): Boolean {
        // Compares array contents rather than references, so two instances built from equal bytes
        // are equal.
        return other is SharedSecret && this.secret.contentEquals(other.secret) && this.macKey.contentEquals(other.macKey)
    }

    override fun hashCode(): Int {
        var result = 42
        result = 31 * result + this.secret.contentHashCode()
        result = 31 * result + this.macKey.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Prints only the key lengths, so the output contains no secret material.
        return "SharedSecret: secret - " + secret.size + " bytes, mac key - " + this.macKey.size + " bytes"
    }
}
