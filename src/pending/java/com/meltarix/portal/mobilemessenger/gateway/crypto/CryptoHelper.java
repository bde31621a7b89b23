/*
 * Encrypts local data with one AES key derived from a random password kept in SharedPreferences.
 * The constructor runs getKey once: it reads or creates a 32-byte random password stored as
 * Base64, checks the length and stretches it with ECDHCryptoLib.passwordDerivation into a 32-byte
 * key that lasts for the object's lifetime. Every byte, string and stream method passes that key
 * to AesCrypto. The stream and file variants put a fresh 16-byte IV in front of the ciphertext and
 * read it back before decrypting.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;

import com.meltarix.portal.mobilemessenger.crypto.AesCrypto;
import com.meltarix.portal.mobilemessenger.crypto.CryptoListener;
import com.meltarix.portal.mobilemessenger.crypto.LocalStorageEncryption;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.util.logging.Logger;

import org.apache.commons.io.IOUtils;
import org.spongycastle.util.encoders.Base64;

/**
 * Uses secure key generation to encrypt or decrypt data. The password the key is derived from is stored in the SharedPreferences.
 */
public class CryptoHelper implements LocalStorageEncryption {
    static final String KEY_PASSWORD = "init-data";
    static final int PASSWORD_SIZE_BYTES = 32;
    static final int PASSWORD_BASE64_LENGTH = 44; // 32 bytes with base64 encoding: ceil(32/3)*4 = 44
    static final int IV_BASE64_LENGTH = 24; // 16 bytes with base64 encoding: ceil(16/3)*4 = 24

    private static final Logger LOG = Logger.getLogger(CryptoHelper.class.getSimpleName());

    /**
     * The AES key used by every method; it is fixed at construction, so a password stored later
     * affects only objects created afterwards.
     */
    private final byte[] key;

    public CryptoHelper(final SharedPreferences sharedPreferences) {
        this(getKey(sharedPreferences));
    }

    protected CryptoHelper(final byte[] key) {
        this.key = key;
    }

    /**
     * Try to get the key or generates a new one.
     */
    private static byte[] getKey(final SharedPreferences sharedPreferences) {
        final long start = SystemClock.currentThreadTimeMillis();
        byte[] key;
        // On first run no password is stored, so 32 random bytes are saved as a 44-character
        // Base64 string; apply() writes asynchronously, but the key is derived from the in-memory
        // string either way.
        String init = sharedPreferences.getString(KEY_PASSWORD, null);
        if (init == null) {
            final byte[] password = ECDHCryptoLib.createRandomBytes(PASSWORD_SIZE_BYTES);
            init = Base64.toBase64String(password);
            sharedPreferences.edit().putString(KEY_PASSWORD, init).apply();
        }
        // A password freshly made here always has 44 characters, so this rejects only a stored
        // value of another length, and construction then fails with a RuntimeException.
        if (init.length() != PASSWORD_BASE64_LENGTH) {
            throw new RuntimeException("Length is " + init.length());
        }
        try {
            // The Base64 text, not the decoded bytes, is the password; 256 bits of output give a
            // 32-byte AES key.
            key = ECDHCryptoLib.passwordDerivation(ECDHCryptoLib.SALT, init.toCharArray(), 256);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        final long now = SystemClock.currentThreadTimeMillis();
        Log.d("Data", "Init done in " + (now - start) + "ms");
        return key;
    }

    /**
     * The byte and string methods wrap any failure from AesCrypto in a RuntimeException;
     * decrypting requires the same IV the caller used to encrypt.
     */
    public byte[] encrypt(final byte[] iv, final byte[] clearTextBytes) {
        try {
            return AesCrypto.encrypt(key, iv, clearTextBytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The ciphertext is returned as Base64 so it can be stored as text; decryptBase64Utf8 reverses
     * both steps with the same IV.
     */
    public String encryptUtf8AsBase64(final byte[] iv, final String clearText) {
        try {
            final byte[] bytes = AesCrypto.encryptUtf8(key, iv, clearText);
            return Base64.toBase64String(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public byte[] decrypt(final byte[] iv, final byte[] encrypted) {
        try {
            return AesCrypto.decrypt(key, iv, encrypted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String decryptBase64Utf8(final byte[] iv, final String encryptedBase64) {
        try {
            final byte[] bytes = Base64.decode(encryptedBase64);
            return AesCrypto.decryptUtf8(key, iv, bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    byte[] getKey() {
        return key;
    }

    public byte[] createIv() {
        return ECDHCryptoLib.generateRandomIV();
    }

    /**
     * Output layout is the 16-byte IV in clear, then the AES stream output; decryptLocalStorage
     * and getLocalStorageDecryptingStream rely on this order.
     */
    public long encryptLocalStorage(final InputStream is, final OutputStream os, final CryptoListener cryptoListener) throws GeneralSecurityException, IOException {
        final byte[] iv = createIv();
        os.write(iv);
        return AesCrypto.encryptStream(key, iv, is, os, cryptoListener);
    }

    @Override
    public long encryptLocalStorage(final InputStream inputStream, final File fileOut) throws GeneralSecurityException, IOException {
        try {
            final OutputStream os = new BufferedOutputStream(new FileOutputStream(fileOut));
            try {
                return encryptLocalStorage(inputStream, os, null);
            } finally {
                IOUtils.closeQuietly(os);
            }
        } finally {
            // Both streams are closed even on failure. A SecurityException from closing the input,
            // such as SHA256DigestInputStream throws when the MAC does not match, becomes a
            // GeneralSecurityException; other close errors are only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (SecurityException e) {
                    throw new GeneralSecurityException("Exception during closing stream. Probably MAC is incorrect", e);
                } catch (Exception e) {
                    LOG.warning("Exception during closing InputStream");
                }
            }
        }
    }

    @Override
    public void decryptLocalStorage(final InputStream is, final OutputStream os) throws GeneralSecurityException, IOException {
        // Reads back the IV prefix; IOUtils.readFully throws EOFException if the stream holds
        // fewer than 16 bytes.
        final byte[] iv = new byte[ECDHCryptoLib.IV_SIZE];
        IOUtils.readFully(is, iv);
        AesCrypto.decryptStream(key, iv, is, os, null);
    }

    @Override
    public void decryptLocalFile(final File fileIn, final File fileOut) throws GeneralSecurityException, IOException {
        final InputStream is = new BufferedInputStream(new FileInputStream(fileIn));
        try {
            final OutputStream os = new BufferedOutputStream(new FileOutputStream(fileOut));
            try {
                decryptLocalStorage(is, os);
                // The stream is closed explicitly inside the try so that a failure flushing the
                // buffered output surfaces as an IOException; the quiet close that follows is then
                // a harmless second close.
                os.close();
            } finally {
                IOUtils.closeQuietly(os);
            }
        } finally {
            IOUtils.closeQuietly(is);
        }
    }

    @Override
    public InputStream getLocalStorageDecryptingStream(final InputStream inputStream) throws GeneralSecurityException, IOException {
        // Consumes the IV prefix so the returned stream starts at the ciphertext; the caller owns
        // the returned stream and must close it.
        final byte[] iv = new byte[ECDHCryptoLib.IV_SIZE];
        IOUtils.readFully(inputStream, iv);
        return AesCrypto.getDecryptingInputStream(inputStream, key, iv);
    }
}
