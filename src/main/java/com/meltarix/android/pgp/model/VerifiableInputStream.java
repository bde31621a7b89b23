package com.meltarix.android.pgp.model;

import com.meltarix.android.pgp.exception.PrettyGoodException;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.openpgp.PGPEncryptedData;
import org.bouncycastle.openpgp.PGPException;

/**
 * Stream for verifying the integrity of an encrypted data stream.
 * <p>
 * <br>
 * After the whole data stream has been consumed,
 * it is possible to call {@link #verifyIntegrity()} which will then try to verify the integrity of the data stream
 * through {@link PGPEncryptedData#verify()}.
 * <p>
 * <br>
 * Closing the stream without calling {@link #verifyIntegrity()} first results in an {@link IOException}.
 *
 */
public class VerifiableInputStream extends FilterInputStream {

    private final PGPEncryptedData publicKeyEncryptedData;
    /**
     * Set by the first verifyIntegrity() call, even when verification fails or throws.
     */
    private boolean isVerified;

    /**
     * Decorates the given {@link InputStream} to provide integrity verification.
     *
     * @param inputStream
     *            the data stream to operate on.
     * @param pgpPublicKeyEncryptedData
     *            the object belonging to the encrypted data stream, used to verify its integrity.
     */
    public VerifiableInputStream(InputStream inputStream, PGPEncryptedData pgpPublicKeyEncryptedData) {
        super(inputStream);
        this.publicKeyEncryptedData = pgpPublicKeyEncryptedData;
    }

    @Override
    public void close() throws IOException {
        // The wrapped stream is closed before the check, so it is released even when the exception
        // below is thrown.
        in.close();

        // Fail-safe check to warn developers about misuse of this class.
        if (!isVerified) {
            throw new IOException("Data integrity was not checked. Before closing call verifyIntegrity()");
        }
    }

    /**
     * Verifies the integrity of the data stream.
     *
     * @return {@code true} if verification succeeds, {@code false} otherwise.
     * @throws PrettyGoodException
     *             if an error occurs while trying to verify.
     */
    public boolean verifyIntegrity() throws PrettyGoodException {
        // Marked before verifying so close() does not complain after a verification that threw.
        isVerified = true;
        try {
            // Only meaningful after the whole stream was read; returns false on an integrity
            // mismatch rather than throwing.
            return publicKeyEncryptedData.verify();
        } catch (IOException | PGPException e) {
            throw new PrettyGoodException("Exception during checking integrity", e);
        }
    }
}
