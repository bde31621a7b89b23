/*
 * Wraps an input stream and, as bytes pass through either read method, copies them into a reused
 * buffer, hashing each full chunk with SHA-256 and recording its size and start offset. After the
 * caller reads to the end, finalizeCalculation hashes any partial last chunk and folds every chunk
 * hash and size into one SHA-256 digest, stored as uppercase hex and unpadded base64url. The
 * getters only give complete values after that call.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.file;

import com.google.common.io.BaseEncoding;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * InputStream wrapper which calculates SHA-256 hashes of fixed size chunks and the resulting CDash while reading.
 */
public class CDashCalculatorInputStream extends FilterInputStream {

    /**
     * 4 × 1024 × 1024 = 4,194,304 bytes per chunk.
     */
    public static final int DEFAULT_CHUNKSIZE = 4 * 1024 * 1024;

    private final int chunkSize;
    private final byte[] currentChunk;
    /**
     * Stream position where the chunk being filled starts; it advances by chunkSize after each
     * full chunk.
     */
    private long currentOffSet = 0L;
    private int validBytesInChunk;
    private final List<ChunkInfo> chunkInfoList = new ArrayList<>();
    private String cdash;
    private String cdash64;

    public CDashCalculatorInputStream(InputStream in, int chunkSize) {
        super(in);
        this.chunkSize = chunkSize;
        // chunkSize must be positive: with zero, writing the first byte at index 0 would be out of
        // bounds.
        currentChunk = new byte[chunkSize];
    }

    private byte[] getSHA256OfChunk(final byte[] buffer, final int length) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        messageDigest.update(buffer, 0, length);
        return messageDigest.digest();
    }

    @Override
    public int read() throws IOException {
        int i = in.read();
        // End of stream (-1) falls outside 0..255, so nothing is added and -1 is passed through.
        if (i >= 0 && i <= 255) {
            byte b = (byte) i;
            try {
                insertByteIntoChunk(b);
            } catch (NoSuchAlgorithmException e) {
                Timber.e(e, "Cant get hash of chunk SHA-256 is not supported");
                throw new IOException("Hash of chunk can not be calculated", e);
            }
        }
        return i;
    }

    @Override
    public int read(final byte[] buf, final int off, final int len) throws IOException {
        // On end of stream count is -1, so the loop does nothing.
        int count = super.read(buf, off, len);
        for (int i = 0; i < count; i++) {
            try {
                insertByteIntoChunk(buf[off + i]);
            } catch (NoSuchAlgorithmException e) {
                Timber.e(e, "Cant get hash of chunk SHA-256 is not supported");
                throw new IOException("Hash of chunk can not be calculated", e);
            }
        }
        return count;
    }

    public void insertByteIntoChunk(byte b) throws NoSuchAlgorithmException {
        currentChunk[validBytesInChunk] = b;
        validBytesInChunk++;
        if (validBytesInChunk >= chunkSize) {
            // Example with chunkSize 4: reading 10 bytes records chunks of size 4 at offsets 0 and
            // 4 and leaves 2 bytes pending.
            byte[] sha256OfChunk = getSHA256OfChunk(currentChunk, validBytesInChunk);
            chunkInfoList.add(new ChunkInfo(validBytesInChunk, currentOffSet, sha256OfChunk));
            currentOffSet += chunkSize;
            validBytesInChunk = 0;
        }
    }

    /**
     * Have to be called after stream has been read completely (stream.read() will return -1)
     * If there are pending valid bytes for a chunk they will be calculated too.
     *
     * @throws NoSuchAlgorithmException
     */
    public void finalizeCalculation() throws NoSuchAlgorithmException {
        // calculated last chunk
        if (validBytesInChunk < chunkSize && validBytesInChunk > 0) {
            // In the example above, the 2 pending bytes become a third chunk of size 2 at offset
            // 8.
            byte[] sha256OfChunk = getSHA256OfChunk(currentChunk, validBytesInChunk);
            chunkInfoList.add(new ChunkInfo(validBytesInChunk, currentOffSet, sha256OfChunk));
        } else if (validBytesInChunk == 0 && currentOffSet == 0) {
            byte[] sha256OfChunk = getSHA256OfChunk(new byte[0], 0);
            chunkInfoList.add(new ChunkInfo(0, 0, sha256OfChunk));
        }
        if (chunkInfoList.size() > 0) {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            for (ChunkInfo chunkInfo : chunkInfoList) {
                // Each entry is the 32-byte chunk hash followed by the size as a 4-byte big-endian
                // int, ByteBuffer's default order.
                ByteBuffer byteBuffer = ByteBuffer.allocate(32 + 4); // sha256 + integer
                byteBuffer.put(chunkInfo.sha256());
                byteBuffer.putInt(chunkInfo.size());
                ((Buffer) byteBuffer).rewind();
                messageDigest.update(byteBuffer.array());
            }
            byte[] digest = messageDigest.digest();
            // 32 digest bytes give 64 hex characters; the base64url form has 43 characters with no
            // padding.
            cdash = BaseEncoding.base16().upperCase().encode(digest);
            cdash64 = BaseEncoding.base64Url().omitPadding().encode(digest);
        }
    }

    /**
     * Use only after calling {@link #finalizeCalculation()}
     */
    public List<ChunkInfo> getChunkInfoList() {
        return chunkInfoList;
    }

    /**
     * Use only after calling {@link #finalizeCalculation()}
     */
    public String getCdash() {
        return cdash;
    }

    /**
     * Use only after calling {@link #finalizeCalculation()}
     */
    public String getCdash64() {
        return cdash64;
    }

    /**
     * Use only after calling {@link #finalizeCalculation()}
     *
     * @return always returns a {@link CDashResult} object even if stream is empty
     */
    public CDashResult getCDashResult() {
        // If called before finalizeCalculation, both strings in the result are null.
        return new CDashResult(cdash, cdash64, chunkInfoList);
    }
}
