/*
 * One onboarding screen as Jackson reads it. An omitted title, description or type becomes null.
 * Other omitted fields take their defaults: testimonials and the new badge shown, not skippable,
 * no permissionName, and position -1.
 */
package com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.onboardingconfig

import com.fasterxml.jackson.annotation.JsonProperty

data class OnboardingScreenJson(

    @JsonProperty("description")
    val description: String?,

    @JsonProperty("title")
    val title: String?,

    @JsonProperty("showTestimonials")
    val showTestimonials: Boolean = true,

    @JsonProperty("skippable")
    val skippable: Boolean = false,


    @JsonProperty("showNewBadge")
    val showNewBadge: Boolean = true,

    @JsonProperty("permissionName")
    val permissionName: String? = null,

    @JsonProperty("position")
    val position: Int = -1,

    @JsonProperty("type")
    val type: String?,
)
