/*
 * Holder for the hex and base64url CDash strings with their chunk list. It can also tell whether
 * the base64url value equals one fixed constant.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.file;

import java.io.Serializable;
import java.util.List;

/**
 * Simple wrapper class for CDash calculation and chunks.
 *
 */
public class CDashResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final String CDASH_64_0B = "07_pjo8c6JFhSFRWmiD19FCNarQCW4crezqCgu91sSo";
    private final String cDash;
    private final String cDash64;
    private final List<ChunkInfo> chunkInfoList;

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
     * True only for an exact, case-sensitive match with CDASH_64_0B; a null cDash64 gives false.
     */
    public boolean isEmptyCDash() {
        return CDASH_64_0B.equals(cDash64);
    }
}
