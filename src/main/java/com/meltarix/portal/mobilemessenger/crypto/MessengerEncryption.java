package com.meltarix.portal.mobilemessenger.crypto;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

public interface MessengerEncryption {
    int PUBLIC_KEY_ID_LENGTH = 128 / 8;
    int KEY_LENGTH = 32;
    byte[] TEMP_HMAC_KEY = new byte[KEY_LENGTH];
    byte[] TEMP_MESSAGE_KEY = new byte[KEY_LENGTH];

    /**
     * Encrypts a stream into a file with the given encryption and MAC key.
     * Reads and closes inputStream.
     */
    EncryptionProperties encryptStreamToFile(InputStream inputStream, File fileOut, byte[] encryptionKey, byte[] macKey) throws GeneralSecurityException, IOException;

    /**
     * Returns a decrypting InputStream.
     */
    InputStream getDecryptingStream(InputStream is, byte[] iv, byte[] hmac, byte[] encryptionKey, byte[] macKey) throws GeneralSecurityException, IOException;

    /**
     * Returns unencrypted bytes
     */
    byte[] decryptBytes(byte[] encryptedData, byte[] iv, byte[] hmac, byte[] encryptionKey, byte[] macKey) throws GeneralSecurityException;

    /**
     * Returns own public key.
     */
    byte[] getPublicKey() throws IOException;

    /**
     * Returns the ID of the own public key.
     */
    byte[] getPublicKeyId() throws IOException;
    /**
     * Return a unique ID for the given public key.
     */
    byte[] createPublicKeyId(byte[] key);

    /**
     * Returns a shared secret containing encryption and mac key.
     */
    byte[][] generateSharedSecret(String senderID, String receiverID, byte[] peerPublicKey) throws IOException, GeneralSecurityException;

    EncryptionResult encryptString(String message, byte[] encryptionKey, byte[] macKey);

    EncryptionResult encryptBytes(byte[] data, byte[] encryptionKey, byte[] macKey);

    String decryptString(EncryptionResult encryptionResult, byte[] encryptionKey, byte[] macKey) throws GeneralSecurityException;
}
