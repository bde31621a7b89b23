package com.meltarix.portal.android.mail.tracking2.internal.model.dto.generated

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Specific third party parameters (e.g. Comscore or Nielsen metrics) need to be transferred in a JSON object representation. This object consists of a name value tuple, the name of the partner that provides the third party parameter and an information about the grade of Personal Identifiable Information (PII) that is involved.
 *
 */
data class ThirdPartyParameterRepresentationV1(
    /**
     * Defines the partner which will receive this information.
     *
     */
    @param:JsonProperty(value = "partnerName")
    @get:JsonProperty(value = "partnerName")
    val partnerName: String? = null,
    /**
     * Name of the third party parameter.
     *
     */
    @param:JsonProperty(value = "name")
    @get:JsonProperty(value = "name")
    val name: String? = null,
    /**
     * Indicators for distinguishing different types of personal information.
     *
     */
    @param:JsonProperty(value = "piiGrade")
    @get:JsonProperty(value = "piiGrade")
    val piiGrade: String? = null,
    /**
     * Value of the third party parameter.
     *
     */
    @param:JsonProperty(value = "value")
    @get:JsonProperty(value = "value")
    val value: String? = null
)
