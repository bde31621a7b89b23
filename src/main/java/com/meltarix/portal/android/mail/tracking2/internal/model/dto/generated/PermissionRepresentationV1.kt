package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Permission
 *
 * @param name Permission name
 * @param isGranted Result
 */
data class PermissionRepresentationV1(

    @JsonProperty("name")
    val name: String? = null,

    @JsonProperty("isGranted")
    val isGranted: Boolean? = null
)
