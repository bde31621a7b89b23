/*
 * Holds an account id and email, built by Jackson from JSON through the annotated constructor.
 */
package com.meltarix.portal.android.lib.mobilecontext.services

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Both parameters are non-null, so a null or missing JSON field fails construction.
 */
data class UserData @JsonCreator constructor(
    @JsonProperty("accountId") val accountId: String,
    @JsonProperty("email") val email: String
)
