/*
 * JSON body for a materialize call: a map from string keys to each chunk's size and SHA-256 value,
 * written by Jackson as a nested object.
 */
package com.meltarix.portal.android.onlinestorage.transfer.network;

import com.fasterxml.jackson.annotation.JsonGetter;

import java.util.Map;

public class MaterializeRequest {

    private final Map<String, ChunkInfo> chunkMap;

    public MaterializeRequest(Map<String, ChunkInfo> chunkMap) {
        this.chunkMap = chunkMap;
    }

    @JsonGetter("chunkMap")
    public Map<String, ChunkInfo> getChunkMap() {
        return chunkMap;
    }

    /**
     * Separate from the cloudcore.file.ChunkInfo that ChunkUploadRequestBody uses; this one
     * carries only the size and hash to serialize.
     */
    public static class ChunkInfo {
        private final long chunkSize;
        private final String sha256;

        public ChunkInfo(long chunkSize, String sha256) {
            this.chunkSize = chunkSize;
            this.sha256 = sha256;
        }

        @JsonGetter("chunkSize")
        public long getChunkSize() {
            return chunkSize;
        }

        @JsonGetter("sha256")
        public String getSha256() {
            return sha256;
        }
    }
}
