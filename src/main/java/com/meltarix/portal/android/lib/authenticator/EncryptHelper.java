package com.meltarix.portal.android.lib.authenticator;

import android.content.Context;
import android.util.Base64;

import com.meltarix.portal.android.lib.authenticator.keymanager.KeyManager;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * Encrypts and decrypts credentials with the app's AES key from {@link KeyManagerProvider}. The
 * random IV is stored in front of the cipher text. Failures are thrown as IllegalStateException.
 */
public class EncryptHelper {

    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_LENGTH_BITS = 128;

    private static EncryptHelper instance;

    private final KeyManager keyManager;

    EncryptHelper(KeyManager keyManager) {
        this.keyManager = keyManager;
    }

    public static synchronized EncryptHelper getInstance(Context context) {
        if (instance == null) {
            instance = new EncryptHelper(new KeyManagerProvider(context.getApplicationContext()).getKeyManager(null));
        }
        return instance;
    }

    /**
     * True once a key was created and saved, i.e. something may have been encrypted with it.
     */
    public static synchronized boolean hasKey() {
        return instance != null && instance.keyManager.getNumberOfSavedKeys() > 0;
    }

    public byte[] encrypt(String plainText) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keyManager.getKey(), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            return ByteBuffer.allocate(iv.length + cipherText.length).put(iv).put(cipherText).array();
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    public String decrypt(byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keyManager.getKey(), new GCMParameterSpec(TAG_LENGTH_BITS, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("Decryption failed", e);
        }
    }

    /**
     * URL-safe Base64, so the token can stand in the user part of a store URI.
     */
    public String encryptToken(String token) {
        return Base64.encodeToString(encrypt(token), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public String encryptBase64Unsafe(String plainText) {
        return Base64.encodeToString(encrypt(plainText), Base64.NO_WRAP);
    }

    public String decryptBase64Unsafe(String base64) {
        return decrypt(Base64.decode(base64, Base64.NO_WRAP));
    }

    /**
     * Like decryptBase64Unsafe, but null where the value can't be decoded or decrypted.
     */
    public String decryptBase64(String base64) {
        try {
            return decryptBase64Unsafe(base64);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
