package com.meltarix.portal.android.lib.feature;

/**
 * Feature declaration to enable or disable certain features.
 *
 * To add a new Feature simply declare a Enum entry
 */
public enum Feature {
    /**
     * Entries are compared by identity in FeatureFlags.hasFeature, so declaring an entry alone
     * does not enable it.
     */
    INAPP_PURCHASES
}
