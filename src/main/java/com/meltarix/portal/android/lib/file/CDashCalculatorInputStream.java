package com.meltarix.portal.android.lib.file;

import com.google.common.io.BaseEncoding;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * This {@link InputStream} computes chunk hashes with a {@link java.security.MessageDigest} for the cs-file.
 * These values are stored in order of chunks and can be found in {@link #chunkInfoList} after the {@link #finalizeCalculation()}
 * is performed.
 */
public class CDashCalculatorInputStream extends FilterInputStream {

    /**
     * 4 MiB, i.e. 4 * 1024 * 1024 = 4194304 bytes per chunk.
     */
    public static final int DEFAULT_CHUNKSIZE = 4 * 1024 * 1024;

    private final int chunkSize;

    private long currentOffSet = 0L;

    private List<ChunkInfo> chunkInfoList = new ArrayList<>();

    private byte[] currentChunk;

    private int validBytesInChunk;

    private String cdash;

    private String cdash64;

    /**
     * @param in   Incoming {@link InputStream}.
     * @param size chunk size in byte.
     */
    public CDashCalculatorInputStream(InputStream in, int size) {
        super(in);
        this.chunkSize = size;
        // The buffer is reused for every chunk, so a chunk's bytes are only valid until the next
        // chunk starts filling.
        currentChunk = new byte[chunkSize];
    }

    private byte[] getSHA256OfChunk(byte[] buffer, int bytes) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(buffer, 0, bytes);
        return md.digest();
    }

    @Override
    public int read() throws IOException {
        // End of stream returns -1, which is passed through without being hashed.
        int currentByte = in.read();
        if (currentByte >= 0 && currentByte <= 255) {
            try {
                insertByteIntoChunk((byte) currentByte);
            } catch (NoSuchAlgorithmException e) {
                Timber.e(e, "Cant get hash of chunk SHA-256 is not supported");
                throw new IOException("Hash of chunk can not be calculated", e);
            }
        }

        return currentByte;
    }

    @Override
    public int read(byte[] buffer, int offset, int max) throws IOException {
        // Only bytes actually read are hashed; a -1 return skips the loop entirely.
        int bytesRead = super.read(buffer, offset, max);
        for (int i = 0; i < bytesRead; i++) {
            try {
                insertByteIntoChunk(buffer[offset + i]);
            } catch (NoSuchAlgorithmException e) {
                Timber.e(e, "Cant get hash of chunk SHA-256 is not supported");
                throw new IOException("Hash of chunk can not be calculated", e);
            }
        }
        return bytesRead;
    }

    /**
     * Adds a byte to the current chunk and hashes the chunk once it is full.
     *
     * @throws NoSuchAlgorithmException thrown when the Algorithm is not supported for the Message Digest
     */
    void insertByteIntoChunk(byte currentByte) throws NoSuchAlgorithmException {
        // Precondition: validBytesInChunk is always below chunkSize here, because a full chunk is
        // reset right after hashing.
        currentChunk[this.validBytesInChunk] = currentByte;
        this.validBytesInChunk++;


        if (this.validBytesInChunk >= chunkSize) {
            byte[] sha256 = getSHA256OfChunk(currentChunk, this.validBytesInChunk);
            chunkInfoList.add(new ChunkInfo(validBytesInChunk, currentOffSet, sha256));
            // Offset grows by the full chunk size, so each chunk's offset equals the sum of all
            // previous chunk sizes, e.g. 0, 4194304, 8388608.
            currentOffSet += chunkSize;
            this.validBytesInChunk = 0;
        }
    }

    /**
     * If there are bytes calculated that not have reach the chunk size,
     * they gets calculated and added to the {@link #chunkInfoList}.
     * The cdash and cdash64 are only calculated if there are any chunks.
     *
     * @throws NoSuchAlgorithmException Thrown when SHA-256 is not supported by Message Digest
     */
    public void finalizeCalculation() throws NoSuchAlgorithmException {
        // A trailing partial chunk is hashed with only its valid bytes, so stale bytes from
        // earlier chunks are never included.
        if (this.validBytesInChunk < chunkSize && this.validBytesInChunk > 0) {
            byte[] sha256 = getSHA256OfChunk(currentChunk, this.validBytesInChunk);
            chunkInfoList.add(new ChunkInfo(validBytesInChunk, currentOffSet, sha256));
        } else if (this.validBytesInChunk == 0 && currentOffSet == 0L) {
            // Special case where a cs-file is emtpy
            byte[] sha256 = getSHA256OfChunk(new byte[]{}, 0);
            // An empty stream still yields one chunk entry of size 0, so the cdash is always
            // computed for empty input too.
            chunkInfoList.add(new ChunkInfo(0, 0L, sha256));
        }

        // Just create a cdash if there are any chunks at all
        if (chunkInfoList.size() > 0) {
            MessageDigest cdashDigest = MessageDigest.getInstance("SHA-256");

            for (ChunkInfo chunkInfo : chunkInfoList) {
                // Each record is the 32-byte chunk SHA-256 followed by the chunk size as a 4-byte
                // big-endian int, 36 bytes in total.
                ByteBuffer bb = ByteBuffer.allocate(32 + Integer.SIZE / Byte.SIZE);
                bb.put(chunkInfo.getSha256());
                bb.putInt(chunkInfo.getSize());
                bb.rewind();
                cdashDigest.update(bb.array());
            }
            byte[] finalHash = cdashDigest.digest();

            // Hex and URL-safe unpadded Base64 forms of the same final hash; both stay null until
            // finalizeCalculation has run.
            cdash = BaseEncoding.base16().upperCase().encode(finalHash);
            cdash64 = BaseEncoding.base64Url().omitPadding().encode(finalHash);
        }

    }

    public List<ChunkInfo> getChunkInfoList() {
        return chunkInfoList;
    }

    public String getCdash() {
        return cdash;
    }

    public String getCdash64() {
        return cdash64;
    }

    /**
     * Wraps the live chunk list, so it should be called only after finalizeCalculation.
     */
    public CDashResult getCDashResult() {
        return new CDashResult(getCdash(), getCdash64(), getChunkInfoList());
    }

}
