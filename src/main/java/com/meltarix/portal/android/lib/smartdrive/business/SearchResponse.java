/*
 * Holds one search hit: the "ui:fs" resource info plus two optional backup property blocks.
 * Equality and hashing cover all three fields, while ordering looks only at the "ui:client"
 * block's index.
 */
package com.meltarix.portal.android.lib.smartdrive.business;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResponse implements Comparable<SearchResponse> {

    @JsonProperty("ui:fs")
    public ResponseResourceInfo uiFS;

    @JsonProperty("ui:client")
    public ResponseBackupProperties uiClient;

    @JsonProperty("WEBDE:")
    public ResponseBackupProperties webde;

    /**
     * Hits without a ui:client block sort before hits with one, and two hits without one compare
     * equal. Two hits with blocks sort by ascending index: indexes 3 and 7 give 3 - 7 = -4. The
     * indexes are unboxed, so they must be non-null. The subtraction wraps when the indexes are
     * more than Integer.MAX_VALUE apart.
     */
    @Override
    public int compareTo(final SearchResponse another) {
        if (another.uiClient != null && uiClient == null) {
            return -1;
        } else if (another.uiClient == null && uiClient != null) {
            return 1;
        } else if (another.uiClient != null && uiClient != null) {
            return uiClient.index.intValue() - another.uiClient.index.intValue();
        }
        return 0;
    }

    @Override
    public boolean equals( final Object o ) {
        if (this == o) return true;
        // Uses instanceof, so an instance of a subclass can equal a SearchResponse.
        if (!(o instanceof SearchResponse)) return false;

        SearchResponse that = (SearchResponse) o;

        if (webde != null ? !webde.equals(that.webde) : that.webde != null) return false;
        if (uiClient != null ? !uiClient.equals(that.uiClient) : that.uiClient != null) return false;
        return !(uiFS != null ? !uiFS.equals(that.uiFS) : that.uiFS != null);

    }

    @Override
    public int hashCode() {
        int result = (webde != null ? webde.hashCode() : 0);
        result = 31 * result + (uiClient != null ? uiClient.hashCode() : 0);
        result = 31 * result + (uiFS != null ? uiFS.hashCode() : 0);
        return result;
    }
}
