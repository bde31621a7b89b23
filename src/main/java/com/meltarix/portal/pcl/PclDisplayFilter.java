/*
 * Immutable display filter that Jackson builds through the annotated constructor.
 * HintPopupDisplayValidator checks it against the current account, the auto upload setting and the
 * display count.
 */
package com.meltarix.portal.pcl;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class PclDisplayFilter {

    private final boolean currentAccountSupportsCloud;
    private final boolean isAutoUploadDisabled;
    private final int maxDisplayCount;

    /**
     * The count is read from the key maxDisplayCountjow or its alias maxDisplayCount. A missing
     * boolean or int key leaves false or 0, and a count of 0 means no limit in the validator.
     */
    @JsonCreator
    public PclDisplayFilter(@JsonProperty("currentAccountSupportsCloud") boolean currentAccountSupportsCloud,
                            @JsonProperty("isAutoUploadDisabled") boolean isAutoUploadDisabled,
                            @JsonProperty("maxDisplayCountjow") @JsonAlias("maxDisplayCount") int maxDisplayCount) {
        this.currentAccountSupportsCloud = currentAccountSupportsCloud;
        this.isAutoUploadDisabled = isAutoUploadDisabled;
        this.maxDisplayCount = maxDisplayCount;
    }

    public boolean isCurrentAccountSupportsCloud() {
        return currentAccountSupportsCloud;
    }

    public boolean isAutoUploadDisabled() {
        return isAutoUploadDisabled;
    }

    public int getMaxDisplayCount() {
        return maxDisplayCount;
    }
}
