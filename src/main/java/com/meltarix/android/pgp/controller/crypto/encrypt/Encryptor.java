/*
 * Encrypts a message file for a set of public keys and can sign it first, returning a Uri to an
 * ASCII-armored OpenPGP file written to a temporary location. When signing is requested with a
 * password, encrypt unlocks the secret key and prepares a signature generator;
 * enablePgpDataCompression then writes a ZIP-compressed temp file holding an optional one-pass
 * signature header, the literal data and the trailing signature. That compressed file is encrypted
 * with AES-256 to every given key, armored in memory, and copied to a second temp file. Both the
 * input file and the intermediate compressed file are deleted along the way.
 */
package com.meltarix.android.pgp.controller.crypto.encrypt;

import android.content.Context;
import android.net.Uri;

import com.meltarix.android.pgp.controller.key.KeyManager;
import com.meltarix.android.pgp.model.EncryptUriResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Date;

import org.apache.commons.io.IOUtils;
import org.bouncycastle.bcpg.ArmoredOutputStream;
import org.bouncycastle.bcpg.CompressionAlgorithmTags;
import org.bouncycastle.bcpg.HashAlgorithmTags;
import org.bouncycastle.bcpg.SymmetricKeyAlgorithmTags;
import org.bouncycastle.openpgp.PGPCompressedDataGenerator;
import org.bouncycastle.openpgp.PGPEncryptedDataGenerator;
import org.bouncycastle.openpgp.PGPException;
import org.bouncycastle.openpgp.PGPLiteralData;
import org.bouncycastle.openpgp.PGPLiteralDataGenerator;
import org.bouncycastle.openpgp.PGPOnePassSignature;
import org.bouncycastle.openpgp.PGPPrivateKey;
import org.bouncycastle.openpgp.PGPPublicKey;
import org.bouncycastle.openpgp.PGPSecretKey;
import org.bouncycastle.openpgp.PGPSignature;
import org.bouncycastle.openpgp.PGPSignatureGenerator;
import org.bouncycastle.openpgp.PGPSignatureSubpacketGenerator;
import org.bouncycastle.openpgp.PGPSignatureSubpacketVector;
import org.bouncycastle.openpgp.operator.PBESecretKeyDecryptor;
import org.bouncycastle.openpgp.operator.bc.BcPBESecretKeyDecryptorBuilder;
import org.bouncycastle.openpgp.operator.bc.BcPGPDigestCalculatorProvider;
import org.bouncycastle.openpgp.operator.jcajce.JcaPGPContentSignerBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePGPDataEncryptorBuilder;
import org.bouncycastle.openpgp.operator.jcajce.JcePublicKeyKeyEncryptionMethodGenerator;

import timber.log.Timber;

public class Encryptor {
    public static final String PGP_COMPRESSING_FILE = "pgp_compress";
    public static final String PGP_ENCRYPTED_FILE = "pgp_encrypted";


    /**
     * Read buffer size of 524288 bytes (512 KiB), used for both the compression and encryption
     * copy loops.
     */
    public static final int SIZE = 524288;

    /**
     * Failures are reported through the returned result rather than thrown: a missing or unusable
     * secret key, a wrong password, a signature setup error or an I/O or PGP error each return a
     * null Uri with their own status code.
     */
    public EncryptUriResult encrypt(Context context, String mimeMessagePath, Collection<PGPPublicKey> pkByAddress,
                                    boolean sign, boolean withIntegrityPacket, String providerId,
                                    PGPSecretKey sk, char[] password, KeyManager keyManager) {

        PGPSignatureGenerator pgpSignatureGenerator = null;

        // Signing is skipped when sign is true but password is null, so the output is then
        // encrypted without a signature and no error is reported.
        if (sign && password != null) {

            Date date = new Date();

            if (sk == null) {
                return new EncryptUriResult(null, 9, 2);
            }

            //setup signature
            JcaPGPContentSignerBuilder contentSignerBuilder =
                    new JcaPGPContentSignerBuilder(sk.getPublicKey().getAlgorithm(), HashAlgorithmTags.SHA512)
                            .setProvider(providerId);

            PGPPrivateKey privateKey;
            try {
                PBESecretKeyDecryptor decryptor = new BcPBESecretKeyDecryptorBuilder(
                        new BcPGPDigestCalculatorProvider()).build(password);
                // Extraction throws PGPException when the password does not unlock the key, which
                // is reported as the wrong-password result below.
                privateKey = sk.extractPrivateKey(decryptor);
            } catch (PGPException e) {
                Timber.e(e, "wrong private key password");
                return new EncryptUriResult(null, 8, 2);
            }
            try {
                if (privateKey == null) {
                    return new EncryptUriResult(null, 9, 2);
                }

                // The user ID found for the private key's ID is stored unhashed-critical-free as
                // the signer user ID subpacket, next to the creation time taken before key
                // unlocking.
                String userID = keyManager.getUserId(context, privateKey.getKeyID());

                pgpSignatureGenerator = new PGPSignatureGenerator(contentSignerBuilder);
                // BINARY_DOCUMENT matches the BINARY literal packet written during compression, so
                // the signature covers the exact file bytes.
                pgpSignatureGenerator.init(PGPSignature.BINARY_DOCUMENT, privateKey);
                PGPSignatureSubpacketGenerator signatureSubpacketGenerator = new PGPSignatureSubpacketGenerator();
                signatureSubpacketGenerator.setSignerUserID(false, userID);
                signatureSubpacketGenerator.setSignatureCreationTime(false, date);
                PGPSignatureSubpacketVector packetVector = signatureSubpacketGenerator.generate();
                pgpSignatureGenerator.setHashedSubpackets(packetVector);
            } catch (PGPException e) {
                Timber.e(e, "signature generator error");
                return new EncryptUriResult(null, 2, 2);
            }
        }

        try {
            //compression
            File uriOut = enablePgpDataCompression(mimeMessagePath, pgpSignatureGenerator);

            // encryption
            PGPEncryptedDataGenerator encGen = getPgpEncryptedDataGenerator(pkByAddress,
                    withIntegrityPacket, providerId);
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ArmoredOutputStream aOut = new ArmoredOutputStream(byteStream);

            aOut.setHeader("Version", "Android PGP Lib 9.10.0");

            aOut.setHeader("Charset", "UTF-8");

            FileInputStream fileInputStream = new FileInputStream(uriOut);

            // The declared length comes from available() on the freshly opened compressed file,
            // which for a local file is its full size.
            OutputStream encryptedOut = encGen.open(aOut, fileInputStream.available());

            int dataOfFile;
            byte[] buf = new byte[SIZE];

            while ((dataOfFile = fileInputStream.read(buf)) != -1) {
                encryptedOut.write(buf, 0, dataOfFile);
            }

            fileInputStream.close();

            // The intermediate compressed file is removed once fully read; its stream is closed
            // first.
            uriOut.delete();

            // The encrypted stream is closed before the armor stream so the encrypted packet is
            // complete before the armor trailer and checksum are written.
            encryptedOut.close();
            aOut.close();

            File encryptedFile = File.createTempFile(PGP_ENCRYPTED_FILE, null);
            FileOutputStream fileOutputStream = new FileOutputStream(encryptedFile);

            // The whole armored output was held in memory in byteStream and is only now copied to
            // disk, so memory use grows with the message size.
            IOUtils.write(byteStream.toByteArray(), fileOutputStream);
            fileOutputStream.close();

            byteStream.close();

            return new EncryptUriResult(Uri.fromFile(encryptedFile), 1, 2);
        } catch (PGPException | IOException exception) {
            Timber.e(exception, "Unable to encrypt the mimeMessagePath");
        }

        return new EncryptUriResult(null, 2, 2);
    }

    /**
     * @return a new pgp compressed file
     */
    private File enablePgpDataCompression(String mimeMessagePath, PGPSignatureGenerator pgpSignatureGenerator)
            throws IOException, PGPException {
        PGPCompressedDataGenerator compressedDataGenerator =
                new PGPCompressedDataGenerator(CompressionAlgorithmTags.ZIP);
        File compressingFile = File.createTempFile(PGP_COMPRESSING_FILE, null);
        FileOutputStream fileOutFileOutputStream = new FileOutputStream(compressingFile);
        FileInputStream fileInputStream = null;
        try {
            OutputStream plainOut = compressedDataGenerator.open(fileOutFileOutputStream);

            //signature write
            if (pgpSignatureGenerator != null) {
                // False marks this as the only (last) one-pass signature, with no further nested
                // signatures after it.
                PGPOnePassSignature signature = pgpSignatureGenerator.generateOnePassVersion(false);
                signature.encode(plainOut);
            }

            //literal write
            PGPLiteralDataGenerator literalDataGenerator = new PGPLiteralDataGenerator();
            File uriOut = new File(mimeMessagePath);
            fileInputStream = new FileInputStream(uriOut);
            OutputStream literalOut = literalDataGenerator.open(plainOut, PGPLiteralData.BINARY,
                    PGPLiteralData.CONSOLE, fileInputStream.available(), new Date());
            int dataOfFile;
            byte[] buf = new byte[SIZE];

            while ((dataOfFile = fileInputStream.read(buf)) != -1) {
                literalOut.write(buf, 0, dataOfFile);
                if (pgpSignatureGenerator != null) {
                    // Each chunk fed to the literal packet is fed to the signature too, so the
                    // signature is computed over exactly the bytes written.
                    pgpSignatureGenerator.update(buf, 0, dataOfFile);
                }
            }

            fileInputStream.close();
            uriOut.delete();

            // The literal packet is finished first so that, when signing, the signature follows it as
            // a separate packet after the one-pass header.
            literalDataGenerator.close();

            // signature generate
            if (pgpSignatureGenerator != null) {
                PGPSignature sig = pgpSignatureGenerator.generate();
                sig.encode(plainOut);
            }

            //closing outputs
            compressedDataGenerator.close();
            fileOutFileOutputStream.close();
        } finally {
            // Closing again here is harmless after the normal closes above, and releases both
            // files when an exception interrupts the writing.
            IOUtils.closeQuietly(fileInputStream);
            IOUtils.closeQuietly(fileOutFileOutputStream);
        }
        return compressingFile;
    }

    /**
     * Builds an AES-256 encryptor with a fresh SecureRandom and adds one public-key encryption
     * method per key, so any one of the recipients' private keys can decrypt the session key.
     */
    private PGPEncryptedDataGenerator getPgpEncryptedDataGenerator(
            Collection<PGPPublicKey> allPublicKeys, boolean withIntegrityPacket,
            String securityProvider) {
        PGPEncryptedDataGenerator encGen = new PGPEncryptedDataGenerator(
                new JcePGPDataEncryptorBuilder(SymmetricKeyAlgorithmTags.AES_256)
                        .setWithIntegrityPacket(withIntegrityPacket)
                        .setSecureRandom(new SecureRandom()).setProvider(securityProvider));

        for (PGPPublicKey key : allPublicKeys) {
            encGen.addMethod(new JcePublicKeyKeyEncryptionMethodGenerator(key).setProvider(securityProvider));
        }
        return encGen;
    }


}
