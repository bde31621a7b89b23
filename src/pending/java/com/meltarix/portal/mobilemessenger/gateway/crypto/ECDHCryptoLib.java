/*
 * Supplies the key agreement and key derivation behind message encryption. createECDHKey clamps 32
 * random bytes into a private key and has native code compute the public key. generateSharedSecret
 * runs the native agreement with a peer's public key, then passes both user IDs and the Base64
 * secret through PBKDF2 to get a 64-byte block, which it splits into a cipher key and a MAC key.
 * loadLibrary must run before any method that reaches the native functions.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.meltarix.portal.mobilemessenger.crypto.AesCrypto;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.annotation.Nullable;

import org.spongycastle.crypto.PBEParametersGenerator;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.util.encoders.Base64;

public class ECDHCryptoLib {
    /**
     * Given in bits, so passwordDerivation returns 512 / 8 = 64 bytes, which are later split into
     * two 32-byte keys.
     */
    public static final int KEY_LENGTH = 512;
    public static final int ITERATIONS = 10000;
    public static final byte[] SALT = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    static final int IV_SIZE = 16;
    static final int PPK_SIZE = 32;

    private static final int MASTER_KEY_SIZE = 32;

    /**
     * Created lazily by createRandomBytes under the class lock; a generator assigned here before
     * first use is kept.
     */
    public static SecureRandom SECURE_RANDOM;

    public static void loadLibrary(Context context, @Nullable ReLinker.Logger logger) {
        ReLinker.log(logger).loadLibrary(context, "crypto_curve25519");
    }

    public static ECDHKeyPair createECDHKey() {
        final byte[] privateKey = ECDHCryptoLib.createRandomBytes(PPK_SIZE);
        // Clears the low three bits of the first byte and the top bit of the last byte, then sets
        // the last byte's second-highest bit, which is the clamping Curve25519 applies to a
        // private scalar.
        privateKey[0] &= 248;
        privateKey[31] &= 127;
        privateKey[31] |= 64;
        return new ECDHKeyPair(privateKey, createPublicKey(privateKey));
    }

    static byte[] createPublicKey(final byte[] privateKey) {
        final byte[] publicKey = new byte[PPK_SIZE];
        generatePublicKey(privateKey, publicKey);
        return publicKey;
    }

    public static byte[] generateKey(final String senderID, final String recipientID, final byte[] sharedSecret, final byte[] salt) throws GeneralSecurityException {
        String encodedSharedSecret = Base64.toBase64String(sharedSecret);
        // The order of the IDs is part of the password, so both ends must pass sender and
        // recipient the same way round, or their keys differ.
        String shared = senderID + recipientID + encodedSharedSecret;
        return passwordDerivation(salt, shared.toCharArray(), KEY_LENGTH);
    }

    public static byte[] passwordDerivation(final byte[] salt, final char[] password, final int keyLength) throws GeneralSecurityException {
        // This is PBKDF2 with HMAC-SHA1: the password becomes UTF-8 bytes, keyLength is in bits
        // (256 gives 32 bytes), and the temporary byte copy is zeroed afterwards, while the
        // caller's char array is left untouched.
        final byte[] pwdBytes = PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password);
        final PKCS5S2ParametersGenerator pkcs5S2ParametersGenerator = new PKCS5S2ParametersGenerator(new SHA1Digest());
        pkcs5S2ParametersGenerator.init(pwdBytes, salt, ITERATIONS);
        final KeyParameter keyParameter = (KeyParameter) pkcs5S2ParametersGenerator.generateDerivedMacParameters(keyLength);
        Arrays.fill(pwdBytes, (byte) 0);
        return keyParameter.getKey();
    }

    protected static byte[] createRandomBytes(final int size) {
        // Only creation of the generator is locked; once it exists, concurrent callers share the
        // one instance.
        synchronized (ECDHCryptoLib.class) {
            if (SECURE_RANDOM == null) {
                SECURE_RANDOM = new SecureRandom();
            }
        }
        final byte[] result = new byte[size];
        SECURE_RANDOM.nextBytes(result);
        return result;
    }

    public static byte[] generateRandomIV() {
        return createRandomBytes(IV_SIZE); // 16 bytes
    }

    public static byte[] generateRandomMasterKey() {
        return createRandomBytes(MASTER_KEY_SIZE); // 32 bytes
    }

    /**
     * Encrypts the key and the MAC key together; decryptSharedKeyAndMessageAuthenticationKey reads
     * the key from the first 32 bytes and the MAC key from the next 32.
     */
    public static byte[] encryptSharedKeyAndMessageAuthenticationKey(final byte[] secretMacKey, final byte[] iv, MessageKey messageKey) throws GeneralSecurityException {
        return AesCrypto.encrypt(secretMacKey, iv, messageKey.key, messageKey.messageAuthenticationKey);
    }

    public static byte[] getMac(final byte[] ciphertext, final byte[] iv, final byte[] macKey) {
        // HMAC-SHA256 over the IV followed by the ciphertext gives a 32-byte tag;
        // SHA256DigestInputStream hashes in the same order, so the same inputs produce the same
        // tag.
        final HMac hMac = new HMac(new SHA256Digest());
        hMac.init(new KeyParameter(macKey));
        hMac.update(iv, 0, iv.length);
        hMac.update(ciphertext, 0, ciphertext.length);
        final byte[] result = new byte[hMac.getMacSize()];
        hMac.doFinal(result, 0);
        return result;
    }

    public static SharedSecret generateSharedSecret(final String senderId, final String recipientId, final byte[] privateKey, final byte[] peerPublicKey) throws GeneralSecurityException {
        // Checks both IDs and both key lengths before the native call, which is handed fixed
        // 32-byte buffers.
        if (senderId == null || senderId.length() == 0) {
            throw new IllegalArgumentException("Sender ID may not be empty");
        }
        if (recipientId == null || recipientId.length() == 0) {
            throw new IllegalArgumentException("Receiver ID may not be empty");
        }
        if (privateKey.length != PPK_SIZE) {
            throw new IllegalArgumentException("Illegal length: " + privateKey.length);
        }
        if (peerPublicKey.length != PPK_SIZE) {
            throw new IllegalArgumentException("Illegal length (peer): " + peerPublicKey.length);
        }
        final byte[] sharedSecret = new byte[PPK_SIZE];
        generateSharedSecret(privateKey, peerPublicKey, sharedSecret);

        final byte[] key = ECDHCryptoLib.generateKey(senderId, recipientId, sharedSecret, ECDHCryptoLib.SALT);
        final SharedSecret secret = new SharedSecret();
        // The 64-byte derived block splits in two: bytes 0 to 31 encrypt and bytes 32 to 63 key
        // the MAC.
        secret.secret = Arrays.copyOfRange(key, 0, 32);
        secret.macKey = Arrays.copyOfRange(key, 32, 64);
        return secret;
    }

    public static MessageKey decryptSharedKeyAndMessageAuthenticationKey(final byte[] derivedKey, final byte[] iv, final byte[] ck) throws GeneralSecurityException {
        final byte[] encryptedData = AesCrypto.decrypt(derivedKey, iv, ck);
        final byte[] key = Arrays.copyOfRange(encryptedData, 0, 32);
        final byte[] messageAuthenticationKey = Arrays.copyOfRange(encryptedData, 32, 64);
        return new MessageKey(key, messageAuthenticationKey);
    }

    /**
     * Both native methods are implemented in the crypto_curve25519 library loaded by loadLibrary,
     * and each fills the caller's output array.
     */
    protected static native int generatePublicKey(byte[] privateKey, byte[] publicKey);

    protected static native int generateSharedSecret(byte[] privateKey, byte[] peerPublicKey, byte[] secret);
}
