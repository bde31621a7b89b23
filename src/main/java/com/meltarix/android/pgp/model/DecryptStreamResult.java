package com.meltarix.android.pgp.model;

import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.portal.android.lib.util.Io;

import java.io.Closeable;
import java.io.InputStream;

import org.bouncycastle.openpgp.PGPEncryptedData;

/**
 * Stream to represent a decrypted input data.
 *
 * The integrity of the encrypted data
 * can be verified after the whole stream has been consumed.
 */
public class DecryptStreamResult extends CryptoResult implements Closeable {

    /**
     * Null for failed results and after close(); callers must check before reading.
     */
    private VerifiableInputStream resultStream;

    private DecryptStreamResult(@CryptoResultCode int resultCode, @CryptoSignatureCode int signatureStatus) {
        super(resultCode, signatureStatus);
    }

    private DecryptStreamResult(InputStream cryptoStream, PGPEncryptedData pbe,
                                @CryptoResultCode int resultCode, @CryptoSignatureCode int signatureStatus) {
        super(resultCode, signatureStatus);
        this.resultStream = new VerifiableInputStream(cryptoStream, pbe);
    }

    public static DecryptStreamResult createFailedResult() {
        // Both codes are FAIL; the second lands in the signature slot, where 2 reads as
        // SIGNATURE_NOT_VERIFIED.
        return new DecryptStreamResult(FAIL, FAIL);
    }

    public static DecryptStreamResult createFailedResult(@CryptoResultCode int resultCode) {
        // Failed results carry no stream, so verifyIntegrity() on them throws.
        return new DecryptStreamResult(resultCode, SIGNATURE_EMPTY);
    }

    public static DecryptStreamResult createSuccessfulResult(InputStream cryptoStream,
                                                             PGPEncryptedData pbe,
                                                             @CryptoSignatureCode int signatureStatus) {
        return new DecryptStreamResult(cryptoStream, pbe, SUCCESS, signatureStatus);
    }

    /**
     * Idempotent: the field is cleared, so a second call does nothing. Closing quietly also
     * swallows the IOException VerifiableInputStream throws when integrity was not checked.
     */
    @Override
    public void close() {
        if (resultStream != null) {
            Io.closeQuietly(resultStream);
            resultStream = null;
        }
    }

    public VerifiableInputStream getResult() {
        return resultStream;
    }

    public void setResult(VerifiableInputStream result) {
        this.resultStream = result;
    }

    /**
     * Verifies the integrity of the encrypted data stream corresponding to this instance.
     *
     * @return {@code true} if the data stream corresponds to this instance is verified, {@code false} otherwise.
     * @throws PrettyGoodException
     *             if the stream is missing or an error occurs which prevented verification.
     * @see VerifiableInputStream#verifyIntegrity()
     */
    public boolean verifyIntegrity() throws PrettyGoodException {
        // Covers failed results and calls after close().
        if (resultStream == null) {
            throw new PrettyGoodException("resultStream == null");
        }
        return resultStream.verifyIntegrity();
    }
}
