/*
 * Holds the finished output of a chunk-hash calculation: the upper-case hex and unpadded URL-safe
 * Base64 forms of the combined hash, plus the per-chunk list. It can also report whether the
 * Base64 form equals a fixed constant.
 */
package com.meltarix.portal.android.lib.file;

import java.io.Serializable;
import java.util.List;

/**
 * Result of {@link CDashCalculatorInputStream} that holds all informations calculated for a file.
 */
public class CDashResult implements Serializable {

    private static final String CDASH_64_0B = "07_pjo8c6JFhSFRWmiD19FCNarQCW4crezqCgu91sSo";

    private static final long serialVersionUID = 1L;

    private List<ChunkInfo> chunkInfoList;

    private String cDash;

    private String cDash64;

    public CDashResult(String cDash, String cDash64, List<ChunkInfo> chunkInfoList) {
        this.cDash = cDash;
        this.cDash64 = cDash64;
        this.chunkInfoList = chunkInfoList;
    }

    public List<ChunkInfo> getChunkInfoList() {
        return chunkInfoList;
    }

    public String getCDash() {
        return cDash;
    }

    public String getCDash64() {
        return cDash64;
    }

    /**
     * The constant is the receiver of equals, so a null cDash64 gives false rather than throwing.
     */
    public boolean isEmptyCDash() {
        return CDASH_64_0B.equals(getCDash64());
    }
}
