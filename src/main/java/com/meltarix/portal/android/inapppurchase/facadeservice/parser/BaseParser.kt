/*
 * Defines the contract for each template-specific parser: it takes the shared ObjectMapper and the
 * raw body, returns a ContentBase, and reports bad JSON or invalid content by throwing.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.parser

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.MalformedResponseBody

internal abstract class BaseParser {
    @Throws(JsonProcessingException::class, MalformedResponseBody::class)
    abstract fun parse(objectMapper: ObjectMapper, stringRawBody: String): ContentBase
}
