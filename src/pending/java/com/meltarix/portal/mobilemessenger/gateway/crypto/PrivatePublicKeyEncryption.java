/*
 * Owns the device's long-term key pair and the per-message encryption built on it. The
 * synchronized getters load the pair lazily: a non-empty key file is decrypted through
 * CryptoHelper, otherwise a new pair is generated and written, and any change of keys rewrites the
 * file and clears the cached key ID. Shared secrets come from ECDHCryptoLib using the private key.
 * Messages and streams are AES-encrypted under a random IV and tagged with HMAC-SHA256 over IV and
 * ciphertext; decryptBytes checks the tag before decrypting, and the stream path checks it on
 * close.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

import com.meltarix.portal.mobilemessenger.crypto.AesCrypto;
import com.meltarix.portal.mobilemessenger.crypto.EncryptionProperties;
import com.meltarix.portal.mobilemessenger.crypto.EncryptionResult;
import com.meltarix.portal.mobilemessenger.crypto.MessengerEncryption;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.apache.commons.io.IOUtils;
import org.spongycastle.crypto.digests.SHA256Digest;

/**
 * This class creates, loads and uses and stores the local private and public keys.
 */
public class PrivatePublicKeyEncryption implements MessengerEncryption {

    static final String FILE_NAME = "mellon";

    private final CryptoHelper cryptoHelper;
    private final File keysFile;

    /**
     * The cached pair and its ID are read and replaced only inside synchronized methods or the
     * private helpers they call, and publicKeyId is reset whenever the pair changes.
     */
    private byte[] privateKey;
    private byte[] publicKey;
    private byte[] publicKeyId;

    /**
     * @param cryptoHelper crypto helper to read or write the encrypted keys
     * @param filesDir     location where the keys are stored.
     */
    public PrivatePublicKeyEncryption(final CryptoHelper cryptoHelper, final File filesDir) {

        this.cryptoHelper = cryptoHelper;
        keysFile = new File(filesDir, FILE_NAME);
    }

    synchronized byte[] getPrivateKey() throws IOException {
        if (privateKey == null) {
            readOrCreateKeys();
        }

        return privateKey;
    }

    @Override
    public synchronized byte[] getPublicKey() throws IOException {
        if (publicKey == null) {
            readOrCreateKeys();
        }

        return publicKey;
    }

    /**
     * Will create the 16 byte key ID of the public key.
     *
     * @return Result of the key id calculation
     * @throws IOException In case of io errors during key generation
     */
    @Override
    public synchronized byte[] getPublicKeyId() throws IOException {
        // Computed once from the public key and cached until the pair is replaced or deleted.
        if (publicKeyId == null) {
            final byte[] temp = createPublicKeyId(getPublicKey());
            publicKeyId = temp;
        }

        return publicKeyId;
    }

    /**
     * Will create the 16 byte key ID of the public key.
     *
     * @param publicKey the public key
     * @return The key ID being the first 16 bytes of the SHA-256 hash of the public key
     */
    @Override
    public byte[] createPublicKeyId(byte[] publicKey) {
        // For example, a 32-byte public key hashes to 32 bytes of SHA-256, and only the first 16
        // form the ID; the method keeps no state, so it needs no lock.
        final SHA256Digest digest = new SHA256Digest();
        digest.update(publicKey, 0, publicKey.length);
        final byte[] id = new byte[digest.getDigestSize()];
        digest.doFinal(id, 0);
        return Arrays.copyOf(id, 16);
    }

    private void readOrCreateKeys() throws IOException {
        // An empty file counts as missing, so a zero-length key file leads to a newly generated
        // pair that overwrites it.
        if (keysFile.exists() && keysFile.length() > 0) {
            readKeysFromFile();
        } else {
            final ECDHKeyPair ecdhKey = ECDHCryptoLib.createECDHKey();
            setKeys(ecdhKey.getPrivateKey(), ecdhKey.getPublicKey());
        }
    }

    private void readKeysFromFile() throws IOException {
        // The file holds a 16-byte IV followed by the CryptoHelper ciphertext of the private key
        // and then the public key, as setKeys writes it.
        byte[] iv = new byte[ECDHCryptoLib.IV_SIZE];
        byte[] keys;

        FileInputStream is = new FileInputStream(keysFile);
        try {
            IOUtils.readFully(is, iv);
            keys = IOUtils.toByteArray(is);
        } finally {
            IOUtils.closeQuietly(is);
        }

        // After decryption the first 32 bytes are the private key and the next 32 the public key;
        // fewer than 64 bytes makes System.arraycopy throw IndexOutOfBoundsException.
        keys = cryptoHelper.decrypt(iv, keys);

        final byte[] privateKey = new byte[ECDHCryptoLib.PPK_SIZE];
        final byte[] publicKey = new byte[ECDHCryptoLib.PPK_SIZE];

        System.arraycopy(keys, 0, privateKey, 0, privateKey.length);
        System.arraycopy(keys, privateKey.length, publicKey, 0, publicKey.length);

        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.publicKeyId = null;
    }

    private void setKeys(byte[] privateKey, byte[] publicKey) throws IOException {
        // Places the private key before the public key, the order readKeysFromFile expects, and
        // encrypts them under a fresh IV.
        final byte[] keys = new byte[privateKey.length + publicKey.length];
        System.arraycopy(privateKey, 0, keys, 0, privateKey.length);
        System.arraycopy(publicKey, 0, keys, privateKey.length, publicKey.length);

        final byte[] iv = cryptoHelper.createIv();
        byte[] data = cryptoHelper.encrypt(iv, keys);

        // The file is written before the fields change, so if opening or writing throws
        // IOException, the previously cached pair stays in memory.
        FileOutputStream os = new FileOutputStream(keysFile);
        try {
            os.write(iv);
            os.write(data);
        } finally {
            IOUtils.closeQuietly(os);
        }

        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.publicKeyId = null;
    }

    /**
     * Will replace the current private key with the new one from a backup.
     *
     * @param privateKey The old private key from a backup.
     * @throws IOException If the key cannot be written to disk.
     */
    public synchronized void restorePrivateKeyFromBackup(final byte[] privateKey) throws IOException {
        // Derives the matching public key natively, then overwrites both the stored file and the
        // cached pair.
        final byte[] publicKey = ECDHCryptoLib.createPublicKey(privateKey);
        setKeys(privateKey, publicKey);
    }

    @Override
    public byte[][] generateSharedSecret(final String senderId, final String receiverId, final byte[] peerPublicKey) throws IOException, GeneralSecurityException {
        // Returns a two-element array: index 0 holds the 32-byte cipher key and index 1 the
        // 32-byte MAC key.
        SharedSecret sharedSecret = ECDHCryptoLib.generateSharedSecret(senderId, receiverId, getPrivateKey(), peerPublicKey);
        byte[][] response = new byte[2][];
        response[0] = sharedSecret.secret;
        response[1] = sharedSecret.macKey;
        return response;
    }

    @Override
    public EncryptionResult encryptString(String message, byte[] key, byte[] mac) {
        final byte[] result;
        try {
            // Every Java platform must support UTF-8, so this catch is not expected to run.
            result = message.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        return encryptBytes(result, key, mac);
    }

    @Override
    public EncryptionResult encryptBytes(byte[] message, byte[] encryptionKey, byte[] macKey) {
        try {
            // Each call uses a fresh random IV, the tag covers IV and ciphertext, and the result
            // also records the plaintext length; any failure becomes a RuntimeException.
            final byte[] iv = ECDHCryptoLib.generateRandomIV();
            final byte[] encrypted = AesCrypto.encrypt(encryptionKey, iv, message);

            final byte[] hMac = ECDHCryptoLib.getMac(encrypted, iv, macKey);

            return new EncryptionResult(iv, encrypted, hMac, message.length);
        } catch (Exception e) {
            throw new RuntimeException("Encryption failed", e);
        }
    }

    @Override
    public EncryptionProperties encryptStreamToFile(final InputStream inputStream, final File fileOut, final byte[] encryptionKey, final byte[] macKey) throws GeneralSecurityException, IOException {
        try {
            final OutputStream os = new BufferedOutputStream(new FileOutputStream(fileOut));
            // success stays false if encryptStream throws, so the partly written output file is
            // deleted once the stream is closed.
            boolean success = false;
            EncryptionProperties properties;
            try {
                properties = encryptStream(inputStream, os, encryptionKey, macKey);
                success = true;
            } finally {
                IOUtils.closeQuietly(os);
                if (!success) {
                    fileOut.delete();
                }
            }

            if (properties == null) {
                fileOut.delete();
            }

            return properties;
        } finally {
            // The input stream is always closed, so callers must not reuse it.
            IOUtils.closeQuietly(inputStream);
        }
    }

    private EncryptionProperties encryptStream(final InputStream is, final OutputStream os, final byte[] encryptionKey, final byte[] macKey) throws GeneralSecurityException, IOException {
        final byte[] iv = ECDHCryptoLib.generateRandomIV();

        // The ciphertext passes through sigOut, whose digest becomes the MAC in the returned
        // properties, alongside the IV and the plaintext size.
        final SHA256DigestOutputStream sigOut = new SHA256DigestOutputStream(os, iv, macKey);

        final long decryptedSize = AesCrypto.encryptStream(encryptionKey, iv, is, sigOut, null);
        final byte[] mac = sigOut.getDigest();
        return new EncryptionProperties(iv, mac, decryptedSize);
    }

    @Override
    public InputStream getDecryptingStream(final InputStream inputStream, final byte[] iv, final byte[] mac, final byte[] encryptionKey, final byte[] macKey) throws GeneralSecurityException { // NOSONAR Disable warning "contains a thread safe type"

        // The digest stream sits below decryption, so the MAC covers the raw ciphertext; it is
        // checked only when this SHA256DigestInputStream is closed, which throws SecurityException
        // on a mismatch.
        final SHA256DigestInputStream digestInputStream = new SHA256DigestInputStream(inputStream, iv, macKey, mac);

        return AesCrypto.getDecryptingInputStream(digestInputStream, encryptionKey, iv);
    }

    @Override
    public String decryptString(final EncryptionResult encryptionResult, final byte[] decryptKey, final byte[] mac) throws GeneralSecurityException {
        // Here mac is the MAC key, while the expected tag comes from encryptionResult.
        final byte[] encryptedData = encryptionResult.getEncryptedData();
        final byte[] iv = encryptionResult.getIv();
        final byte[] hmac = encryptionResult.getHmac();

        final byte[] decryptedData = decryptBytes(encryptedData, iv, hmac, decryptKey, mac);
        try {
            return new String(decryptedData, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public byte[] decryptBytes(final byte[] encryptedData, final byte[] sharedInitializationVector, final byte[] hmac, final byte[] decryptKey, final byte[] mac) throws GeneralSecurityException {
        // The tag is compared in constant time before any decryption; a mismatch throws
        // RuntimeException and the data is never decrypted.
        final byte[] calculatedMac = ECDHCryptoLib.getMac(encryptedData, sharedInitializationVector, mac);
        if (!org.spongycastle.util.Arrays.constantTimeAreEqual(hmac, calculatedMac)) {
            throw new RuntimeException("Mac could not be validated");
        }

        return AesCrypto.decrypt(decryptKey, sharedInitializationVector, encryptedData);
    }

    public synchronized void deletePrivatePublicKeyPair() {
        // Removes the stored pair and clears the cache, so the next getter call generates and
        // saves a new pair.
        keysFile.delete();
        privateKey = null;
        publicKey = null;
        publicKeyId = null;
    }
}
