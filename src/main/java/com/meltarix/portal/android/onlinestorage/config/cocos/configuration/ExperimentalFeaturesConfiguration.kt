package com.meltarix.portal.android.onlinestorage.config.cocos.configuration

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JsonProperty mapping to convert json into an object so we can read from cocos.
 */
class ExperimentalFeaturesConfiguration {

    /**
     * Nullable so an absent key in the received JSON stays null rather than reading as false.
     */
    @JsonProperty("experimentMvvmExplorer")
    var experimentMvvmExplorer: Boolean? = null

    @JsonProperty("experimentTimeline")
    var experimentTimeline: Boolean? = null
}
