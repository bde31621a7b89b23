/*
 * Implements MessengerEncryption without any ciphering. The encrypted form is a fixed prefix, then
 * the encryption key and MAC key bytes when given, then the plaintext unchanged. Every encrypt
 * path runs through encryptAndClose, and every decrypt path through readPrefixAndKeys, which
 * checks that header and leaves the stream at the plaintext. IVs, HMACs and the own public key are
 * constants, while key IDs and shared secrets come from a Murmur3F hash, so the same inputs always
 * give the same bytes.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import com.meltarix.portal.mobilemessenger.util.IOUtils;
import com.meltarix.portal.mobilemessenger.util.StringUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.greenrobot.essentials.hash.Murmur3F;
import org.greenrobot.essentials.hash.PrimitiveDataChecksum;

/**
 * A dummy implementation of encryption. Don't use it if you care about security.
 */
public class DummyMessengerEncryption implements MessengerEncryption {
    /**
     * Constant IV, HMAC and own public key of 16, 32 and 32 bytes, filled with 1, 2 and 3 in the
     * static block; every encryption reports this same IV and HMAC.
     */
    public static final byte[] DUMMY_IV = new byte[16];
    public static final byte[] DUMMY_HMAC = new byte[32];
    public static final byte[] DUMMY_MY_PUBLIC_KEY = new byte[32];
    public static final byte[] DUMMY_MY_PUBLIC_KEY_ID;
    /**
     * Written first by encryptAndClose and checked first by readPrefixAndKeys; its 12 characters
     * give a 12-byte start of the header.
     */
    public static byte[] ENCRYPTION_PREFIX = "Encrypted>>>".getBytes();

    static {
        Arrays.fill(DUMMY_IV, (byte) 1);
        Arrays.fill(DUMMY_HMAC, (byte) 2);
        Arrays.fill(DUMMY_MY_PUBLIC_KEY, (byte) 3);
        // Must run after the fill above, since the ID is hashed from the key's current content.
        DUMMY_MY_PUBLIC_KEY_ID = _createPublicKeyId(DUMMY_MY_PUBLIC_KEY);
    }


    @Override
    public EncryptionProperties encryptStreamToFile(InputStream in, File fileOut, byte[] encryptionKey, byte[] macKey) throws GeneralSecurityException, IOException {
        OutputStream out = new BufferedOutputStream(new FileOutputStream(fileOut));
        // The file stream opened here is closed by encryptAndClose, and so is the input.
        return encryptAndClose(in, out, encryptionKey, macKey);
    }

    private EncryptionProperties encryptAndClose(InputStream in, OutputStream out, byte[] encryptionKey, byte[] macKey) throws IOException {
        byte[] iv = DUMMY_IV;
        byte[] hmac = DUMMY_HMAC;
        long decryptedSize;
        // Layout example: with two 32-byte keys and a 5-byte message, the output is 12 + 32 + 32 +
        // 5 = 81 bytes; a null key is simply left out.
        try {
            out.write(ENCRYPTION_PREFIX);
            if(encryptionKey != null) {
                out.write(encryptionKey);
            }
            if(macKey != null) {
                out.write(macKey);
            }
            // Only the copied plaintext bytes are counted, so decryptedSize excludes the prefix
            // and keys.
            decryptedSize = IOUtils.copyAllBytes(in, out);
        } finally {
            // Both streams are closed even when a write fails, and the exception still propagates.
            IOUtils.closeSafe(in);
            IOUtils.closeSafe(out);
        }
        return new EncryptionProperties(iv, hmac, decryptedSize);
    }

    @Override
    public InputStream getDecryptingStream(InputStream in, byte[] iv, byte[] mac, byte[] encryptionKey, byte[] macKey) throws GeneralSecurityException, IOException {
        // Consumes and checks the header, then returns the same stream positioned at the
        // plaintext.
        readPrefixAndKeys(in, encryptionKey, macKey);
        return in;
    }

    private void decrypt(InputStream in, OutputStream out, byte[] encryptionKey, byte[] macKey) throws IOException {
        readPrefixAndKeys(in, encryptionKey, macKey);
        IOUtils.copyAllBytes(in, out);
    }

    private void readPrefixAndKeys(InputStream in, byte[] encryptionKey, byte[] macKey) throws IOException {
        assertReadNext("prefix", in, ENCRYPTION_PREFIX);
        assertReadNext("key", in, encryptionKey);
        assertReadNext("mac", in, macKey);
    }

    /**
     * A null expected value reads nothing and returns null, which matches encryptAndClose writing
     * no bytes for a null key, so writer and reader must agree on which keys are null. A mismatch
     * throws RuntimeException showing both values in hex.
     */
    private byte[] assertReadNext(String contentName, InputStream inputStream, byte[] expectedContent) throws IOException {
        byte[] bs = null;
        if(expectedContent != null) {
            bs = IOUtils.readFully(inputStream, expectedContent.length, false);
            if (!Arrays.equals(expectedContent, bs)) {
                String message = contentName + " expected to be " + StringUtils.toHex(expectedContent) + " but was " + StringUtils.toHex(bs);
                throw new RuntimeException(message);
            }
        }
        return bs;
    }

    @Override
    public byte[] decryptBytes(byte[] encrypted, byte[] iv, byte[] mac, byte[] encryptionKey, byte[] macKey) {
        ByteArrayInputStream in = new ByteArrayInputStream(encrypted);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // A header mismatch surfaces as the RuntimeException from assertReadNext, not as a
            // GeneralSecurityException.
            decrypt(in, out, encryptionKey, macKey);
        } catch (IOException e) {
            throw new RuntimeException(e); // should not happen
        }
        return out.toByteArray();
    }

    @Override
    public byte[] getPublicKey() throws IOException {
        return DUMMY_MY_PUBLIC_KEY;
    }

    @Override
    public byte[] getPublicKeyId() throws IOException {
        return DUMMY_MY_PUBLIC_KEY_ID;
    }

    @Override
    public byte[] createPublicKeyId(byte[] publicKeyBytes) {
        return _createPublicKeyId(publicKeyBytes);
    }

    /**
     * Shared by the static initializer and createPublicKeyId; the length check requires 16 bytes,
     * since PUBLIC_KEY_ID_LENGTH is 128 / 8.
     */
    static byte[] _createPublicKeyId(byte[] publicKeyBytes) {
        Murmur3F murmur = new Murmur3F();
        murmur.update(publicKeyBytes);
        byte[] valueBytesLittleEndian = murmur.getValueBytesLittleEndian();
        if(valueBytesLittleEndian.length != PUBLIC_KEY_ID_LENGTH) {
            throw new RuntimeException("Illegal size: " + valueBytesLittleEndian.length);
        }
        return valueBytesLittleEndian;
    }

    /**
     * @return index 0 is encryption key, index 1 is mac key
     */
    @Override
    public byte[][] generateSharedSecret(String senderID, String receiverID, byte[] peerPublicKey) throws IOException, GeneralSecurityException {
        Murmur3F murmur = new Murmur3F();
        PrimitiveDataChecksum checksum = new PrimitiveDataChecksum(murmur);
        // Sender, receiver and peer key are hashed in this order, so swapping the two IDs changes
        // the hashed input.
        checksum.updateUtf8(senderID);
        checksum.updateUtf8(receiverID);
        checksum.update(peerPublicKey);
        // The key is the hash's hex string as bytes, which the check requires to be KEY_LENGTH, 32
        // bytes, that is 16 hash bytes at two hex digits each.
        byte[] bytes = murmur.getValueHexString().getBytes();
        if(bytes.length != KEY_LENGTH) {
            throw new RuntimeException("Illegal len: " + bytes.length);
        }
        // Both entries are the same array, so the encryption and MAC keys are identical and a
        // change to one is a change to the other.
        return new byte[][]{bytes, bytes};
    }

    @Override
    public EncryptionResult encryptString(String message, byte[] encryptionKey, byte[] macKey) {
        try {
            return encryptBytes(message.getBytes("UTF-8"), encryptionKey, macKey);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e); // should not happen
        }
    }

    @Override
    public EncryptionResult encryptBytes(byte[] data, byte[] encryptionKey, byte[] macKey) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            EncryptionProperties properties = encryptAndClose(new ByteArrayInputStream(data), out, encryptionKey, macKey);
            // The reported decrypted size is the input length, for example 5 for a 5-byte message,
            // while the encrypted data also holds the prefix and keys.
            return new EncryptionResult(properties.getIv(), out.toByteArray(), properties.getHmac(), (long) data.length);
        } catch (IOException e) {
            throw new RuntimeException(e); // should not happen
        }
    }

    @Override
    public String decryptString(EncryptionResult encrypted, byte[] encryptionKey, byte[] macKey) {
        byte[] decryptedBytes = decryptBytes(encrypted.getEncryptedData(), encrypted.getIv(), encrypted.getHmac(), encryptionKey, macKey);
        try {
            return new String(decryptedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e); // should not happen
        }
    }

}
