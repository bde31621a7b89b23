package com.meltarix.portal.android.mail.featuretoggle.features.aisearch

/**
 * Off by default; isAISearchFeatureEnabled has no other source for its value.
 */
private const val DEFAULT_AI_SEARCH_FEATURE_ENABLED = false

class AISearchFeatureFlagsManager {

    fun isAISearchFeatureEnabled(): Boolean {

        // In case you want to build the app locally for DEV testing, please change the value to true.
        return DEFAULT_AI_SEARCH_FEATURE_ENABLED
    }
}
