/*
 * Parses bodies for the multi landing page templates in two steps: Jackson binds the whole body to
 * MultiLandingPageDTO, then MultiLandingPageContent.createFrom builds the domain content from it.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.parser

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.MalformedResponseBody
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.MultiLandingPageContent
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.MultiLandingPageDTO

internal class MultiLandingPageParser : BaseParser() {
    @Throws(JsonProcessingException::class, MalformedResponseBody::class)
    override fun parse(objectMapper: ObjectMapper, stringRawBody: String): ContentBase {
        // Binding errors here sit outside the try below and propagate as JsonProcessingException,
        // so only conversion failures become MalformedResponseBody.
        val dto: MultiLandingPageDTO =
            objectMapper.readValue(stringRawBody, MultiLandingPageDTO::class.java)

        // An IllegalArgumentException from createFrom is rethrown as MalformedResponseBody, with
        // the original kept as its cause.
        return try {
            MultiLandingPageContent.createFrom(dto)
        } catch (e: IllegalArgumentException) {
            throw MalformedResponseBody(e, "Response body was invalid")
        }
    }
}
