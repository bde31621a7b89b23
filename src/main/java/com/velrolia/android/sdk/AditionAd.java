/*
 * Offers a chained builder: inNetwork creates a Builder holding the network name, and contentUnit
 * and learningTag store optional values that are null until set. Each setter returns the same
 * builder, and request ends the chain.
 */
package com.velrolia.android.sdk;

import com.velrolia.android.sdk.dao.AdContainer;
import com.velrolia.android.sdk.learningtag.LearningTag;

public class AditionAd {
    private AdContainer dao;

    public AdContainer getDao() {
        return dao;
    }

    public static Builder inNetwork(String network) {
        return new Builder(network);
    }

    public static class Builder {
        private String network;
        private String contentUnit = null;
        private LearningTag learningTag = null;

        private Builder(String network) {
            this.network = network;
        }

        /**
         * A second call replaces the earlier value. The same holds for learningTag.
         */
        public Builder contentUnit(String contentUnit) {
            this.contentUnit = contentUnit;

            return this;
        }

        public Builder learningTag(LearningTag learningTag) {
            this.learningTag = learningTag;

            return this;
        }

        public AditionAd request() {
            return null;
        }
    }
}
