package com.meltarix.portal.android.lib.file;

import com.google.common.io.BaseEncoding;

import java.io.Serializable;

/**
 * Value object for holding the result of the creation of the checksum.
 * This immutable object holds the data created for a chunk.
 */
public final class ChunkInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int size;
    private final long offset;
    private final byte[] sha256;

    /**
     * The second argument is stored as the offset. The hash array is cloned, so later changes to
     * the caller's buffer do not affect it.
     */
    public ChunkInfo(int size, long sum, byte[] sha256) {
        this.size = size;
        this.offset = sum;
        this.sha256 = sha256.clone();
    }

    public int getSize() {
        return size;
    }

    /**
     * Returns the internal array; callers must not modify it.
     */
    public byte[] getSha256() {
        return sha256;
    }

    public long getOffset() {
        return offset;
    }

    public String getSha256AsString() {
        return BaseEncoding.base16().upperCase().encode(sha256);
    }
}
