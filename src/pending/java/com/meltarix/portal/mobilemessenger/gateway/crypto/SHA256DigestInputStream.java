/*
 * Authenticates a stream as it is read. An HMAC-SHA256 keyed with macKey absorbs the IV first and
 * then every byte passed through read. close compares the result with the expected MAC in constant
 * time and throws SecurityException on a mismatch. on(false) pauses hashing until it is turned
 * back on.
 */
package com.meltarix.portal.mobilemessenger.gateway.crypto;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.util.Arrays;

public class SHA256DigestInputStream extends FilterInputStream {
    protected final HMac digest;
    private boolean isOn = true;
    private final byte[] expectedMac;

    public SHA256DigestInputStream(InputStream stream, byte[] iv, byte[] macKey, byte[] mac) {
        super(stream);

        expectedMac = mac;

        digest = new HMac(new SHA256Digest());
        digest.init(new KeyParameter(macKey));

        // add IV
        digest.update(iv, 0, iv.length);
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        // Only bytes actually returned are hashed, and end of stream (-1) adds nothing.
        if (isOn && b != -1) {
            digest.update((byte) b);
        }
        return b;
    }

    @Override
    public int read(byte[] bytes, int byteOffset, int byteCount) throws IOException {
        int read = in.read(bytes, byteOffset, byteCount);

        if (isOn && read != -1) {
            digest.update(bytes, byteOffset, read);
        }

        return read;
    }

    public void on(boolean on) {
        this.isOn = on;
    }

    @Override
    public void close() throws IOException {
        // The underlying stream is closed before the check, so it is released even when the MAC
        // fails.
        in.close();

        // IV_SIZE * 2 = 32 bytes, the length of an HMAC-SHA256 tag.
        final byte[] calculatedMac = new byte[ECDHCryptoLib.IV_SIZE * 2];
        digest.doFinal(calculatedMac, 0);

        if (!Arrays.constantTimeAreEqual(expectedMac, calculatedMac)) {
            throw new SecurityException("Mac could not be validated");
        }
    }
}
