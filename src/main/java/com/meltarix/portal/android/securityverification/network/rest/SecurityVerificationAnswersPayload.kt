/*
 * Answer request body. The getter annotations name the JSON keys confirmationProcessSecret and
 * userAnswer, and Jackson writes the answer by its rules for UserAnswer.
 */
package com.meltarix.portal.android.securityverification.network.rest

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import com.meltarix.portal.android.securityverification.UserAnswer

data class SecurityVerificationAnswersPayload @JsonCreator constructor(
        @get:JsonProperty("confirmationProcessSecret") val confirmationProcessUuid: String,
        @get:JsonProperty("userAnswer") val answer: UserAnswer
)
