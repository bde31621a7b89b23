/*
 * Declares the contract for encrypting and decrypting locally stored data, working on streams and
 * files with a block cipher. Every operation can throw GeneralSecurityException or IOException.
 */
package com.meltarix.portal.mobilemessenger.crypto

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

import org.spongycastle.crypto.BufferedBlockCipher

interface LocalStorageEncryption {

    val ivBlockSize: Long

    @Throws(GeneralSecurityException::class, IOException::class)
    fun getBufferedBlockCipher(input: InputStream): BufferedBlockCipher

    @Throws(GeneralSecurityException::class, IOException::class)
    fun getLocalStorageDecryptingStream(input: InputStream): InputStream

    /**
     * Wraps a stream with a cipher the caller supplies, such as one from getBufferedBlockCipher,
     * instead of building one from the input.
     */
    @Throws(GeneralSecurityException::class, IOException::class)
    fun getLocalStorageInitializedDecryptingStream(inputStream: InputStream, bufferedBlockCipher: BufferedBlockCipher): InputStream

    @Throws(GeneralSecurityException::class, IOException::class)
    fun encryptLocalStorage(input: InputStream, fileOut: File): Long

    @Throws(GeneralSecurityException::class, IOException::class)
    fun decryptLocalStorage(input: InputStream, out: OutputStream)


    @Throws(GeneralSecurityException::class, IOException::class)
    fun decryptLocalFile(fileIn: File, fileOut: File)

}
