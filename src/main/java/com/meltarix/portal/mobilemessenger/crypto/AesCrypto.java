package com.meltarix.portal.mobilemessenger.crypto;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.AESFastEngine;
import org.spongycastle.crypto.io.CipherInputStream;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PKCS7Padding;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

public class AesCrypto {

    private static BufferedBlockCipher getCipher(byte[] key, byte[] iv, boolean encrypting) {
        AESFastEngine aesEngine = new AESFastEngine();
        CBCBlockCipher cbcBlockCipher = new CBCBlockCipher(aesEngine);
        PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(cbcBlockCipher, new PKCS7Padding());
        cipher.init(encrypting, new ParametersWithIV(new KeyParameter(key), iv));
        return cipher;
    }

    public static byte[] encryptUtf8(byte[] key, byte[] iv, String message) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] messageBytes = message.getBytes("UTF-8");
        return encrypt(key, iv, messageBytes);
    }

    public static byte[] encrypt(byte[] key, byte[] iv, byte[]... content) throws GeneralSecurityException {
        BufferedBlockCipher cipher = getCipher(key, iv, true);

        int length = 0;
        for (byte[] bytes : content) {
            length += bytes.length;
        }
        length += cipher.getBlockSize() - length % cipher.getBlockSize();
        byte[] outBytes = new byte[length];
        int processed = 0;
        try {
            for (byte[] bytes : content) {
                processed += cipher.processBytes(bytes, 0, bytes.length, outBytes, processed);
            }
            processed += cipher.doFinal(outBytes, processed);
            if (processed != length) {
                throw new IllegalStateException("Internal error: " + processed + " vs. " + length);
            }
        } catch (InvalidCipherTextException e) {
            throw new GeneralSecurityException(e);
        }
        return outBytes;
    }

    /**
     * Encrypts the given input stream with AES/CBC/PKCS7 and writes the result to the output stream.
     *
     * @param key          Key that will be used for encryption
     * @param iv           Initial vector
     * @param inputStream  to be encrypted
     * @param outputStream
     * @param cancel
     * @return number of bytes read from inputStream
     * @throws IOException
     * @throws GeneralSecurityException
     */
    public static long encryptStream(byte[] key, byte[] iv, InputStream inputStream, OutputStream outputStream, CryptoListener cancel) throws IOException, GeneralSecurityException {

        BufferedBlockCipher cipher = getCipher(key, iv, true);

        return processCipherStream(inputStream, outputStream, cipher, cancel);
    }


    public static byte[] decrypt(byte[] key, byte[] iv, byte[] bytes) throws GeneralSecurityException {
        BufferedBlockCipher cipher = getCipher(key, iv, false);

        int length = bytes.length;
        byte[] outBytes = new byte[length - 1];
        try {
            int processed = cipher.processBytes(bytes, 0, length, outBytes, 0);
            processed += cipher.doFinal(outBytes, processed);
            if (processed != length) {
                outBytes = Arrays.copyOf(outBytes, processed);
            }
        } catch (InvalidCipherTextException e) {
            throw new GeneralSecurityException(e);
        }
        return outBytes;
    }

    public static String decryptUtf8(byte[] key, byte[] iv, byte[] encryptedMessage) throws GeneralSecurityException, UnsupportedEncodingException {
        byte[] decryptedMessage = decrypt(key, iv, encryptedMessage);
        return new String(decryptedMessage, "UTF-8");
    }

    /**
     * Decrypts the given input stream with AES/CBC/PKCS7 and writes the result to the output stream.
     *
     * @param key          Key that will be used for decryption
     * @param iv           Initial vector
     * @param inputStream  to be decrypted
     * @param outputStream
     * @param cancel
     * @throws GeneralSecurityException
     * @throws IOException
     */
    public static void decryptStream(byte[] key, byte[] iv, InputStream inputStream, OutputStream outputStream, CryptoListener cancel) throws GeneralSecurityException, IOException {

        BufferedBlockCipher cipher = getCipher(key, iv, false);

        processCipherStream(inputStream, outputStream, cipher, cancel);
    }

    /**
     * Returns a CipherInputStream for the specified inputStream which will perform the decryption operation on the input stream data.
     */
    public static InputStream getDecryptingInputStream(InputStream in, byte[] key, byte[] iv) throws GeneralSecurityException {
        BufferedBlockCipher cipher = getCipher(key, iv, false);
        return new CipherInputStream(in, cipher);
    }

    protected static long processCipherStream(InputStream inputStream, OutputStream output, BufferedBlockCipher cipher, CryptoListener cancel) throws IOException, GeneralSecurityException
    {
        int bufferSize = Math.max(4096, cipher.getBlockSize() * 64);
        byte[] bufferIn = new byte[bufferSize];
        byte[] bufferOut = new byte[bufferSize * 2];
        long totalSize = 0;

        // read, encrypt (or decrypt) and write until the end of the input
        while (true) {
            int size = inputStream.read(bufferIn);
            if (size < 0) break;
            totalSize += size;
            size = cipher.processBytes(bufferIn, 0, size, bufferOut, 0);
            if (size > 0) {
                output.write(bufferOut, 0, size);
                if (cancel != null) cancel.onCryptoProgress(totalSize);
            }
        }

        // finalize the processing of the cipher, handling the padding bytes
        try {
            int size = cipher.doFinal(bufferOut, 0);
            output.write(bufferOut, 0, size);
        } catch (InvalidCipherTextException e) {
            throw new GeneralSecurityException(e);
        }
        if (cancel != null) cancel.onCryptoProgress(totalSize);
        return totalSize;
    }

}
