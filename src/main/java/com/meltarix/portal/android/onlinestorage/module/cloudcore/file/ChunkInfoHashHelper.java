/*
 * Combines a chunk's size, offset and hash into one int using the multiply-by-31 scheme.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.file;

import java.util.Objects;

public final class ChunkInfoHashHelper {
    public static int hash(int size, long offset, Object sha256) {
        return (size * 31 + Long.hashCode(offset)) * 31 + Objects.hashCode(sha256);
    }
}
