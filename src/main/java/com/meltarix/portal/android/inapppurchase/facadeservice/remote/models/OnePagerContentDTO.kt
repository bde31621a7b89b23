/*
 * Holds the content block of a one-pager response: an optional preselected toggle and title,
 * tracking data and the toggle list. Jackson builds it through the annotated constructor.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.remote.models

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.base.ContentTrackingDTO

internal data class OnePagerContentDTO @JsonCreator constructor(
    @JsonProperty("preselectedToggle") val preselectedToggle: Int?,
    @JsonProperty("title") val title: String? = null,
    @JsonProperty("tracking") val tracking: ContentTrackingDTO,
    @JsonProperty("toggles") val toggles: List<ToggleDTO>
)
