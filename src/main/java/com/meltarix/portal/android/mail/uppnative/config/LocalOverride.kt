/*
 * Local override state for the feature, which UppNativeFeatureConfig exposes and sets.
 */
package com.meltarix.portal.android.mail.uppnative.config

enum class LocalOverride {
    Remote,
    Enabled,
    Disabled,
}
