/*
 * Decrypts OpenPGP messages on Android with the BouncyCastle API, in two flows. The first finds a
 * public-key-encrypted session whose private key the key manager can supply. It then unwraps
 * optional compression, checks an optional one-pass signature against a known public key, and
 * buffers the plaintext in memory. The second opens a passphrase-encrypted setup file and recovers
 * a secret key ring and a password carried in a literal packet. Both flows share one packet-list
 * parser and an integrity check that runs only after the plaintext has been read to its end. Both
 * poll an optional cancel flag between steps.
 */
package com.meltarix.android.pgp.controller.crypto.decrypt;

import android.content.Context;

import com.meltarix.android.pgp.controller.crypto.CancelledInterface;
import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.exception.PrettyGoodException;
import com.meltarix.android.pgp.model.CryptoResult;
import com.meltarix.android.pgp.model.DecryptStreamResult;
import com.meltarix.android.pgp.model.PrivateKeyRecoveryResult;
import com.meltarix.android.pgp.openpgp.PGPKeyWrapper;
import com.meltarix.portal.android.lib.util.Io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.openpgp.PGPCompressedData;
import org.bouncycastle.openpgp.PGPEncryptedData;
import org.bouncycastle.openpgp.PGPEncryptedDataList;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPObjectFactory;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPOnePassSignatureList;
import org.bouncycastle.openpgp.PGPPBEEncryptedData;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKeyEncryptedData;
import org.bouncycastle.openpgp.PGPSecretKeyRing;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureList;
import org.bouncycastle.openpgp.PGPUtil;
import org.bouncycastle.openpgp.operator.PGPDigestCalculatorProvider;
import org.bouncycastle.openpgp.operator.jcajce.JcaKeyFingerprintCalculator;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentVerifierBuilderProvider;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPDigestCalculatorProviderBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePBEDataDecryptorFactoryBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePublicKeyDataDecryptorFactoryBuilder;

import timber.log.Timber;

/**
 * Holds no per-message state, so one instance can decrypt several messages in turn; the cancel
 * callback and debug flag are the only fields that affect behaviour.
 */
public class Decryptor {

    /**
     * Marker text that precedes the password inside the setup file's literal packet; everything
     * after it, trimmed, becomes the recovered password.
     */
    private static final String PRIVATE_KEY_PWD_INDICATOR = "Pwd: ";

    /**
     * When true, an encrypted entry that is not public-key based throws instead of only being
     * logged and skipped.
     */
    private boolean isDebug = false;

    /**
     * May be null, in which case no operation can be cancelled.
     */
    private final CancelledInterface cancelInterface;

    public Decryptor(CancelledInterface cancelInterface) {
        this.cancelInterface = cancelInterface;
    }

    /**
     * Returns null when the stream holds no packets, because nextObject yields null at the end of
     * input.
     */
    private PGPEncryptedDataList getEncryptedDataList(InputStream inputStream) throws IOException {
        //create decoder stream which decodes an armored stream from the passed in input stream.
        InputStream in = PGPUtil.getDecoderStream(inputStream);

        PGPObjectFactory pgpF = new PGPObjectFactory(in, new JcaKeyFingerprintCalculator());
        PGPEncryptedDataList enc;

        // the encrypted data list may be preceded by a marker packet
        Object o = pgpF.nextObject();
        if (o instanceof PGPEncryptedDataList) {
            enc = (PGPEncryptedDataList) o;
        } else {
            // When the first object is not a list, the second object is taken as the list and cast
            // without a further check.
            enc = (PGPEncryptedDataList) pgpF.nextObject();
        }
        return enc;
    }

    private boolean isCancelled() {
        // Polled between steps of every flow; a cancelled decrypt returns failure code 11.
        return cancelInterface != null && cancelInterface.isCancelled();
    }

    /**
     * Returns a failed result with a numeric code, or a success carrying the buffered plaintext,
     * the encrypted-data packet and a signature code. PGPException from decompression is wrapped
     * in PrettyGoodException, and IOException from parsing propagates.
     */
    public DecryptStreamResult decrypt(Context context, InputStream inputStream, KeyManager keyManager, char[] password,
                                       String provider, String from) throws IOException, PrettyGoodException {
        if (inputStream == null || context == null) {
            return DecryptStreamResult.createFailedResult(5);
        }

        Timber.d("decrypt started");
        PGPEncryptedDataList encryptedDataList = getEncryptedDataList(inputStream);

        if (encryptedDataList == null) {
            return DecryptStreamResult.createFailedResult(3);
        }

        PGPPrivateKey secret = null;
        PGPPublicKeyEncryptedData asymmetricEncryptedData = null;
        InputStream decryptedStream = null;
        Iterator<PGPEncryptedData> iterator = encryptedDataList.getEncryptedDataObjects();

        Timber.d("find private key");
        // use the first integrity protected data whose private key is available and yields a data stream
        while (iterator.hasNext()) {

            if (isCancelled()) {
                return DecryptStreamResult.createFailedResult(11);
            }

            Object encryptedData = iterator.next();

            if (encryptedData instanceof PGPPublicKeyEncryptedData) {
                asymmetricEncryptedData = (PGPPublicKeyEncryptedData) encryptedData;

                if (!asymmetricEncryptedData.isIntegrityProtected()) {
                    // A single entry without integrity protection aborts the whole message, even
                    // if a later entry is protected.
                    return DecryptStreamResult.createFailedResult(13);
                }

                // The password is handed to the key manager together with the entry's key ID; a
                // null result means no usable private key, and the loop moves to the next entry.
                secret = keyManager.getPrivateKey(context, asymmetricEncryptedData.getKeyID(), password);
                if (secret != null) {
                    decryptedStream = getAsymmetricEncryptionStream(asymmetricEncryptedData, secret, provider);
                    if (decryptedStream != null) {
                        break;
                    }
                }
            } else {
                Timber.w("Symmetric decryption is not supported!");
                if (isDebug) {
                    // Thrown only in debug mode; otherwise the entry is skipped.
                    throw new UnsupportedOperationException("Symmetric decryption is not supported!" +
                            " (Code removed, see ANDROID-3816 ");
                }
            }
        }

        if (isCancelled()) {
            return DecryptStreamResult.createFailedResult(11);
        }

        if (secret == null) {
            // No entry produced a private key.
            return DecryptStreamResult.createFailedResult(9);
        }

        if (decryptedStream == null) {
            // A key was found, but no entry yielded a data stream.
            return DecryptStreamResult.createFailedResult(4);
        }

        PGPObjectFactory plainFact = new PGPObjectFactory(decryptedStream, new JcaKeyFingerprintCalculator());
        Object message = plainFact.nextObject();
        // Stays 0 when the message has no one-pass signature list.
        int signatureResult = 0;
        PGPOnePassSignature PGPOnePassSig = null;
        // This is the index of the one-pass signature whose key passed every check. It stays -1
        // until such a key is found. The matching trailing signature is later selected from it.
        int foundPublicKeys = -1;

        if (message instanceof PGPCompressedData) {
            Timber.d("uncompress data");
            try {
                if (isCancelled()) {
                    return DecryptStreamResult.createFailedResult(11);
                }
                PGPCompressedData cData = (PGPCompressedData) message;
                plainFact = getUncompressedData(cData);
            } catch (PGPException pgpException) {
                throw new PrettyGoodException("unable uncompress data", pgpException);
            }
            // Reads the first packet inside the compressed stream, so signature and literal
            // handling work the same for compressed and plain messages.
            message = plainFact.nextObject();
        }

        if (message instanceof PGPOnePassSignatureList) {
            Timber.d("signature found");
            if (isCancelled()) {
                return DecryptStreamResult.createFailedResult(11);
            }
            PGPOnePassSignatureList onePassSignatures = (PGPOnePassSignatureList) message;

            // stays -1 as long as no public key for any signature has been examined
            signatureResult = -1;
            PGPKeyWrapper key = null;
            // Each key must pass the checks in order: signing capability, not revoked, not
            // expired, and belonging to the sender address in from. Every failed check overwrites
            // signatureResult, so the last key examined decides the code. For example, a revoked
            // first key (5) followed by an unknown second key leaves 5.
            for (int i = 0; i < onePassSignatures.size(); ++i) {

                try {
                    long publicKeyId = onePassSignatures.get(i).getKeyID();
                    // A null key leaves signatureResult untouched, so -1 survives only if every
                    // lookup returned null.
                    key = keyManager.getPublicKey(context, publicKeyId);

                    if (key != null) {
                        if (!key.isSigningKey()) {
                            signatureResult = 8;
                            key = null;
                        } else if (key.isRevoked()) { // Handle Revoked Keys
                            signatureResult = 5;
                            key = null;
                        } else if (key.isExpired()) { // Handle expired Keys
                            signatureResult = 6;
                            key = null;
                        } else if (!keyManager.isKeyExistWithEmail(context, publicKeyId, from)) {
                            signatureResult = 7;
                            key = null;
                        } else {
                            foundPublicKeys = i;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Any lookup or check failure records 400 and moves on to the next signature.
                    Timber.e(e, "key not found, trying next signature...");
                    signatureResult = 400;
                    key = null;
                }
            }

            // key is non-null here only when the loop broke on an accepted key, because every
            // rejection and exception resets it.
            if (key != null) {
                PGPOnePassSig = onePassSignatures.get(foundPublicKeys);
                JcaPGPContentVerifierBuilderProvider pgpContentVerifierBuilderProvider = new JcaPGPContentVerifierBuilderProvider().setProvider(provider);
                try {
                    if (isCancelled()) {
                        return DecryptStreamResult.createFailedResult(11);
                    }
                    // Binds the verifier to the accepted public key; the digest is then fed from
                    // the literal data as it is read.
                    PGPOnePassSig.init(pgpContentVerifierBuilderProvider, key.getPublicKey());
                } catch (PGPException e) {
                    Timber.e(e, "fail to init signature");
                    signatureResult = 400;
                    // With the signer unset, the literal data is copied without verification, but
                    // decryption still succeeds with code 400.
                    PGPOnePassSig = null;
                }
            } else if (onePassSignatures.isEmpty()) {
                signatureResult = 0;
                PGPOnePassSig = null;
            } else if (signatureResult == -1) {
                signatureResult = 3;
                PGPOnePassSig = null;
            }
            // Advances past the signature list to the packet that should hold the literal data.
            message = plainFact.nextObject();
        }

        while (message != null) {
            if (isCancelled()) {
                return DecryptStreamResult.createFailedResult(11);
            }
            if (message instanceof PGPLiteralData) {
                InputStream plainDataStream = getLiteralData(message);
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

                if (PGPOnePassSig != null) {
                    Timber.d("verify signature");
                    try {
                        int available = plainDataStream.available();
                        // fall back to a fixed buffer size when the stream reports no usable size
                        int bufferSize = available > 1 ? available : 32767;
                        byte[] buf = new byte[bufferSize];

                        //read the input, make sure we clear off the
                        //end of the file.
                        int len;
                        // Each chunk goes both to the output buffer and to the signature digest,
                        // so the digest covers exactly the bytes returned to the caller.
                        while ((len = plainDataStream.read(buf)) > 0 && !isCancelled()) {
                            outputStream.write(buf, 0, len);
                            PGPOnePassSig.update(buf, 0, len);
                        }
                        if (isCancelled()) {
                            Io.closeQuietly(plainDataStream);
                            return DecryptStreamResult.createFailedResult(11);
                        }
                        // The trailing signature list follows the literal data and can be read
                        // only after the literal stream is drained.
                        Object nextObjectAfterLiteralData = plainFact.nextObject();
                        PGPSignatureList signatureList = null;
                        if (nextObjectAfterLiteralData instanceof PGPSignatureList) {
                            signatureList = (PGPSignatureList) nextObjectAfterLiteralData;
                        }

                        // Without a trailing list, signatureResult keeps the value it had before
                        // reading.
                        if (signatureList != null) {
                            // Trailing signatures appear in reverse order of the matching
                            // one-pass signatures.
                            PGPSignature OnePassSig = signatureList.get(signatureList.size() - 1 - foundPublicKeys);
                            if (isCancelled()) {
                                Io.closeQuietly(plainDataStream);
                                return DecryptStreamResult.createFailedResult(11);
                            }

                            if (PGPOnePassSig.verify(OnePassSig)) {
                                signatureResult = 1;
                            } else {
                                signatureResult = 2;
                            }
                        }
                    } catch (Exception e) {
                        // Any read or verification error records 400, and the flow still falls
                        // through to the integrity check below.
                        Timber.e(e, "fail to init signature");
                        signatureResult = 400;
                    }
                } else {
                    // Unsigned, or no accepted signer: the plaintext is copied in full without a
                    // digest.
                    IOUtils.copy(plainDataStream, outputStream);
                }

                // Runs after the literal stream has been read to the end, because the integrity
                // check covers the whole decrypted data.
                boolean integrityVerified = isIntegrityVerified(asymmetricEncryptedData);
                Io.closeQuietly(plainDataStream);
                // The caller receives an in-memory copy, so the whole plaintext is held in memory.
                plainDataStream = new ByteArrayInputStream(outputStream.toByteArray());
                Io.closeQuietly(outputStream);
                if (!integrityVerified) {
                    return DecryptStreamResult.createFailedResult(13);
                }

                return DecryptStreamResult.createSuccessfulResult(plainDataStream, asymmetricEncryptedData, signatureResult);
            } else {
                // Packets other than literal data are skipped until a literal packet or the end of
                // the stream.
                message = plainFact.nextObject();
            }
        }

        // Reached when the decrypted stream contains no literal data packet.
        return DecryptStreamResult.createFailedResult(2);
    }

    /**
     * Reads the whole file into a String and re-encodes it with the platform default charset
     * before parsing. Returns code 1 with the key ring when one is found, 2 when none is found or
     * on IOException, 3 on PGPException, 4 when no entry opens, and 13 on missing protection or a
     * failed integrity check.
     */
    public CryptoResult decryptEncryptedPrivateKeyFromSetup(File vCard, char[] passphrase, String provider) {
        CryptoResult result;
        InputStream inputStream = null;
        FileInputStream encryptedData = null;
        try {
            encryptedData = new FileInputStream(vCard);
            String data = IOUtils.toString(encryptedData);

            InputStream stream = new ByteArrayInputStream(data.getBytes());

            PGPEncryptedDataList encryptedDataList = getEncryptedDataList(stream);

            if (encryptedDataList == null) {
                // A null list here is reported through the decrypt-result factory rather than a
                // key-recovery result.
                return DecryptStreamResult.createFailedResult(3);
            }
            Iterator<?> iter = encryptedDataList.getEncryptedDataObjects();
            PGPPBEEncryptedData symmetricEncryptedData = null;
            // Public-key entries are ignored; the first integrity-protected passphrase entry that
            // yields a stream is used.
            while (iter.hasNext()) {
                Object encryptedData1 = iter.next();
                if (encryptedData1 instanceof PGPPBEEncryptedData) {
                    symmetricEncryptedData = (PGPPBEEncryptedData) encryptedData1;
                    if (symmetricEncryptedData.isIntegrityProtected()) {
                        inputStream = getSymmetricEncryptionStream(symmetricEncryptedData, passphrase, provider);
                        if (inputStream != null) {
                            break;
                        }
                    } else {
                        return new PrivateKeyRecoveryResult(null, 13);
                    }
                }
            }

            if (inputStream == null) {
                return new PrivateKeyRecoveryResult(null, 4);
            }

            PGPObjectFactory pgpFact = new PGPObjectFactory(inputStream, new JcaKeyFingerprintCalculator());
            Object decrypted = pgpFact.nextObject();

            if (decrypted instanceof PGPCompressedData) {
                PGPCompressedData cData = (PGPCompressedData) decrypted;
                pgpFact = getUncompressedData(cData);
                decrypted = pgpFact.nextObject();
            }

            // Starts as code 2 and is raised to 1 only when a secret key ring packet appears.
            result = new PrivateKeyRecoveryResult(null, 2);
            while (decrypted != null) {
                if (decrypted instanceof PGPSecretKeyRing) {
                    PGPSecretKeyRing ring = (PGPSecretKeyRing) decrypted;
                    ((PrivateKeyRecoveryResult) result).setSecretKeyRing(ring);
                    ((PrivateKeyRecoveryResult) result).setResultCode(1);
                }
                if (decrypted instanceof PGPLiteralData) {
                    InputStream readLit = ((PGPLiteralData) decrypted).getInputStream();
                    String pwd = IOUtils.toString(readLit);
                    // For example, the text "Pwd: abc " gives indexOf 0, substring from 5 "abc ",
                    // then the trim gives "abc".
                    pwd = pwd.substring(pwd.indexOf(PRIVATE_KEY_PWD_INDICATOR) + 5);
                    ((PrivateKeyRecoveryResult) result).setPassword(pwd.trim());

                }
                // Every packet is consumed, so the stream is fully read before the integrity check
                // that follows.
                decrypted = pgpFact.nextObject();
            }

            if (!isIntegrityVerified(symmetricEncryptedData)) {
                // A failed check replaces the result, discarding any recovered key ring and
                // password.
                result = new PrivateKeyRecoveryResult(null, 13);
            }

        } catch (IOException e) {
            Timber.i(e, "Decryption failed");
            result = new PrivateKeyRecoveryResult(null, 2);
        } catch (PGPException e) {
            Timber.i(e, "Decryption failed");
            result = new PrivateKeyRecoveryResult(null, 3);
        } finally {
            // Closes the file and the decrypted stream on every path, including the early returns.
            Io.closeQuietly(encryptedData);
            Io.closeQuietly(inputStream);
        }

        return result;
    }

    /**
     * Returns null when no key is given, when the operation is cancelled, or when BouncyCastle
     * rejects the key; callers treat null as trying the next entry.
     */
    protected InputStream getAsymmetricEncryptionStream(PGPPublicKeyEncryptedData asymmetricEncryptedData, PGPPrivateKey secret,
                                                        String provider) {
        InputStream decryptedStream = null;
        if (secret != null) {
            try {
                if (isCancelled()) {
                    return decryptedStream;
                }
                decryptedStream = asymmetricEncryptedData.getDataStream(new JcePublicKeyDataDecryptorFactoryBuilder()
                        .setProvider(provider).build(secret));
            } catch (PGPException e) {
                Timber.e(e, "can not get input stream of a asymmetric encrypted data");
            }
        }
        return decryptedStream;
    }

    /**
     * Returns false for a null packet and for any exception, so callers only need to check the
     * boolean.
     */
    private boolean isIntegrityVerified(PGPEncryptedData encryptedData) {
        if (encryptedData == null) {
            return false;
        }
        try {
            return encryptedData.verify();
        } catch (PGPException e) {
            Timber.e(e, "integrity check of encrypted data failed");
            return false;
        } catch (IOException e) {
            Timber.e(e, "integrity check of encrypted data failed");
            return false;
        }
    }

    /**
     * Casts without checking; callers pass only objects already tested as PGPLiteralData.
     */
    protected InputStream getLiteralData(Object message) {
        return ((PGPLiteralData) message).getInputStream();
    }

    /**
     * Builds a digest provider and a passphrase decryptor on the named JCA provider; returns null
     * when cancelled or when the passphrase or data is rejected.
     */
    protected InputStream getSymmetricEncryptionStream(PGPPBEEncryptedData symmetricEncryptedData, char[] passphrase,
                                                       String provider) {
        PGPDigestCalculatorProvider calculatorProvider;
        if (isCancelled()) {
            return null;
        }
        try {
            calculatorProvider = new JcaPGPDigestCalculatorProviderBuilder().setProvider(provider).build();
            return symmetricEncryptedData.getDataStream(new JcePBEDataDecryptorFactoryBuilder(calculatorProvider)
                    .setProvider(provider).build(passphrase));
        } catch (PGPException e) {
            Timber.e(e, "can not get input stream of a symmetric encrypted data");
            return null;
        }
    }

    /**
     * Accepts any object but casts it to PGPCompressedData, and returns a fresh factory over the
     * inflated packets for the caller to continue reading.
     */
    protected PGPObjectFactory getUncompressedData(Object decrypted) throws PGPException, IOException {
        PGPCompressedData cData = (PGPCompressedData) decrypted;
        final InputStream dataStream = cData.getDataStream();
        return new PGPObjectFactory(dataStream, new JcaKeyFingerprintCalculator());
    }

    public void setDebug(boolean isDebug) {
        this.isDebug = isDebug;
    }
}
