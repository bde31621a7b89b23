/*
 * Builds the ObjectMapper shared by the response parsers, with the Kotlin module registered so
 * Jackson can bind Kotlin constructors.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.parser

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule

internal object JacksonConfig {
    fun createObjectMapper(): ObjectMapper {
        return ObjectMapper().apply {
            registerKotlinModule()
            // JSON fields that the DTOs do not declare are ignored instead of failing the read.
            configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        }
    }
}
