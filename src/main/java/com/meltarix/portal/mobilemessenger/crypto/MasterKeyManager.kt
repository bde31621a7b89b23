package com.meltarix.portal.mobilemessenger.crypto

/**
 * Master key management: a master key is either generated randomly or derived from a password
 * with the [ECDHCryptoLib].
 */
abstract class MasterKeyManager(val ecdhCryptoLib: ECDHCryptoLib) {

    /**
     * Loads the key from persistence
     */
    abstract fun loadKey(): ByteArray?

    /**
     * Saves the key into persistence
     */
    abstract fun saveKey(key: ByteArray)

    /**
     * Generates a new random master key and saves it
     */
    protected fun generateNewKey(): ByteArray {
        val newKey = this.ecdhCryptoLib.generateRandomMasterKey()
        saveKey(newKey)
        return newKey
    }

    protected fun derivateKey(password : String) : ByteArray {
        return this.ecdhCryptoLib.generatePasswordDerivation(ECDHCryptoLib.SALT, password.toCharArray(), ECDHCryptoLib.MASTER_KEY_SIZE * 8)
    }

}
