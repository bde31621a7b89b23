/*
 * Implements LocalStorageEncryption with no cipher at all. Encrypting and decrypting copy the
 * bytes through unchanged using IOUtils, and the decrypting stream is the caller's own input. The
 * IV size is zero and the two cipher-related accessors return null, so data written by
 * encryptLocalStorage reads back byte for byte through any of the decrypt methods.
 */
package com.meltarix.portal.mobilemessenger.crypto;

import com.meltarix.portal.mobilemessenger.util.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import org.spongycastle.crypto.BufferedBlockCipher;

public class DummyLocalStorageEncryption implements LocalStorageEncryption {

    @Override
    public long encryptLocalStorage(InputStream cleartextInput, File destination)
            throws GeneralSecurityException, IOException {
        // Constructing a FileOutputStream creates the destination file, or truncates it if it
        // exists, before any bytes are copied. The method returns whatever count
        // IOUtils.copyAllBytes reports.
        FileOutputStream fileOutputStream = new FileOutputStream(destination);
        return IOUtils.copyAllBytes(cleartextInput, fileOutputStream);
    }

    @Override
    public void decryptLocalStorage(InputStream cipherTextInput, OutputStream cleartextDestination)
            throws GeneralSecurityException, IOException {
        // Plain copy of stored bytes into the destination, mirroring the unencrypted write in
        // encryptLocalStorage.
        IOUtils.copyAllBytes(cipherTextInput, cleartextDestination);
    }

    @Override
    public void decryptLocalFile(File source, File destination) throws GeneralSecurityException, IOException {
        IOUtils.copyFile(source, destination);
    }

    @Override
    public InputStream getLocalStorageDecryptingStream(InputStream cipherTextInput)
            throws GeneralSecurityException, IOException {
        // The same stream object is handed back, so reads see the stored bytes exactly as they are
        // on disk.
        return cipherTextInput;
    }

    @Override
    public FilterInputStream getLocalStorageInitializedDecryptingStream(InputStream cipherTextInput, BufferedBlockCipher cipher)
            throws GeneralSecurityException, IOException {
        return null;
    }

    /**
     * No IV is written ahead of the data, so there is no IV block to skip and the size is 0.
     */
    @Override
    public long getIvBlockSize() {
        return 0;
    }

    @Override
    public BufferedBlockCipher getBufferedBlockCipher(InputStream cipherTextInput)
            throws GeneralSecurityException, IOException {
        return null;
    }
}
