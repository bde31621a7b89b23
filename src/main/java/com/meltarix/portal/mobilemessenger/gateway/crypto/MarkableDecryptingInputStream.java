/*
 * Reads a locally encrypted file as plaintext through the crypto helper's decrypting stream and
 * supports mark and reset. position counts the decrypted bytes handed out since the last restart,
 * and mark records that count. reset decrypts again from byte zero and reads forward, discarding
 * bytes, until position reaches the mark.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

import android.os.ParcelFileDescriptor;

import com.meltarix.portal.mobilemessenger.crypto.CryptoHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;

/**
 * Decrypts a locally encrypted file and supports mark/reset (which image decoders need): a reset
 * decrypts again from the start of the file up to the mark.
 */
public class MarkableDecryptingInputStream extends InputStream {

    private final ParcelFileDescriptor fileDescriptor;
    private final CryptoHelper cryptoHelper;
    private final FileInputStream raw;
    private InputStream decrypted;
    private long position;
    private long markPosition;

    public MarkableDecryptingInputStream(ParcelFileDescriptor fileDescriptor, CryptoHelper cryptoHelper) throws IOException {
        this.fileDescriptor = fileDescriptor;
        this.cryptoHelper = cryptoHelper;
        this.raw = new FileInputStream(fileDescriptor.getFileDescriptor());
        restart();
    }

    /**
     * Rewinds the file channel to zero and opens a fresh decrypting stream over it.
     * GeneralSecurityException is wrapped because InputStream methods can only throw IOException.
     */
    private void restart() throws IOException {
        raw.getChannel().position(0);
        try {
            decrypted = cryptoHelper.getLocalStorageDecryptingStream(raw);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        position = 0;
    }

    @Override
    public int read() throws IOException {
        int b = decrypted.read();
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int read = decrypted.read(buffer, offset, length);
        // A return of -1 at end of stream, or of 0, leaves the count unchanged.
        if (read > 0) {
            position += read;
        }
        return read;
    }

    @Override
    public boolean markSupported() {
        return true;
    }

    @Override
    public synchronized void mark(int readLimit) {
        markPosition = position;
    }

    @Override
    public synchronized void reset() throws IOException {
        restart();
        byte[] skipBuffer = new byte[8192];
        // Example: a mark at 20000 skips in chunks of 8192, 8192 and 3616; if the stream ends
        // first, reset throws.
        while (position < markPosition) {
            if (read(skipBuffer, 0, (int) Math.min(skipBuffer.length, markPosition - position)) < 0) {
                throw new IOException("file ended before the mark");
            }
        }
    }

    @Override
    public void close() throws IOException {
        // The finally block closes the descriptor even when closing the file stream fails.
        try {
            raw.close();
        } finally {
            fileDescriptor.close();
        }
    }
}
