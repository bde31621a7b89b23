/*
 * Serializable value holding one chunk's byte count, start offset and SHA-256 digest. Its
 * equality, hashing and text form are built from those three fields through the helper classes.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.file;

import com.google.common.io.BaseEncoding;

import java.io.Serializable;
import java.util.Objects;

public final class ChunkInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int size;
    private final long offset;
    private final byte[] sha256;

    public ChunkInfo(int size, long offset, byte[] sha256) {
        this.size = size;
        this.offset = offset;
        // The digest is cloned, so later changes to the caller's array do not alter this chunk.
        this.sha256 = sha256.clone();
    }

    public String getSha256AsString() {
        // Renders the digest as uppercase hex, 64 characters for a 32-byte SHA-256 value.
        return BaseEncoding.base16().upperCase().encode(sha256);
    }

    /**
     * @return size
     */
    public int size() {
        return this.size;
    }

    /**
     * @return offset
     */
    public long offset() {
        return this.offset;
    }

    /**
     * @return sha256
     */
    public byte[] sha256() {
        return this.sha256;
    }

    @Override
    public final boolean equals(Object o) {
        return fieldsEqual(o);
    }

    @Override
    public final int hashCode() {
        return ChunkInfoHashHelper.hash(size, offset, sha256);
    }

    @Override
    public final String toString() {
        // Names in the semicolon list must stay in the same order as fieldsAsObjects, because the
        // helper pairs names and values by index.
        return ChunkInfoToStringHelper.build(fieldsAsObjects(), ChunkInfo.class, "size;offset;sha256");
    }

    public final boolean fieldsEqual(Object o) {
        if (o instanceof ChunkInfo) {
            ChunkInfo that = (ChunkInfo) o;
            return size == that.size && offset == that.offset && Objects.equals(sha256, that.sha256);
        }
        return false;
    }

    public final Object[] fieldsAsObjects() {
        return new Object[]{size, offset, sha256};
    }
}
