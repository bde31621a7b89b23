/*
 * Maps the listed JSON strings onto constants; any other string reads as UNKNOWN only when
 * Jackson's READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE feature is enabled.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonProperty

enum class OnboardingFlavor {
    @JsonEnumDefaultValue
    UNKNOWN,
    @JsonProperty("pro")
    PRO,
    @JsonProperty("top")
    TOP,
    @JsonProperty("club")
    CLUB,
    @JsonProperty("mailplus")
    MAILPLUS,
    @JsonProperty("gmxdeTopMax30L")
    GMXDETOPMAX30L
}
