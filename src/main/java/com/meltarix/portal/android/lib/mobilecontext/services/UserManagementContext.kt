/*
 * Jackson builds this through the annotated constructor, reading two nullable strings from the
 * JSON keys named in the annotations.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class UserManagementContext @JsonCreator constructor(
    @JsonProperty("passwordChangeURI")
    val passwordChangeUri: String?,

    @JsonProperty("passwordChangeServiceId")
    val passwordChangeServiceId: String?
)
