/*
 * Reports whether a feature is enabled by checking it against a fixed list that nothing in the
 * class changes.
 */
package com.meltarix.portal.billing.feature;

public class FeatureFlags {

    private static final Feature[] enabledFeatures = {
            Feature.INAPP_PURCHASES
    };

    private FeatureFlags() {

    }

    /**
     * Scans the list with identity comparison, which suits enum constants; a null argument matches
     * nothing and returns false.
     */
    public static boolean hasFeature(Feature feature) {
        for (Feature enabledFeature : enabledFeatures) {
            if (enabledFeature == feature) {
                return true;
            }
        }
        return false;
    }
}
