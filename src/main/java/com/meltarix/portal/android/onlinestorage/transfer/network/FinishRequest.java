/*
 * JSON body with the fields cdash64 and totalSize, both sent as strings, written by Jackson
 * through the annotated getters.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import com.fasterxml.jackson.annotation.JsonGetter;

public class FinishRequest {

    private final String cdash64;
    private final String totalSize;

    public FinishRequest(String cdash64, String totalSize) {
        this.cdash64 = cdash64;
        this.totalSize = totalSize;
    }

    @JsonGetter("cdash64")
    public String getCdash64() {
        return cdash64;
    }

    @JsonGetter("totalSize")
    public String getTotalSize() {
        return totalSize;
    }
}
