package com.meltarix.portal.android.lib.feature;

/**
 * Feature Flags allow to activate features with a simply feature flag switch.
 * <p>
 * The current implementation is static.
 */
public class FeatureFlags {

    /**
     * Only features listed here are reported as enabled; the list is fixed at compile time.
     */
    private static final Feature[] enabledFeatures = {
            Feature.INAPP_PURCHASES
    };

    private FeatureFlags() {

    }

    /**
     * Linear scan; returns false for null or for any feature not listed.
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
