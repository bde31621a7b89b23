/*
 * Parses one pager bodies: the body is bound to OnePagerDTO, then OnePagerContent.createFrom
 * converts it into domain content.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.parser

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.base.ContentBase
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.exception.MalformedResponseBody
import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.one_pager.OnePagerContent
import com.meltarix.portal.android.inapppurchase.facadeservice.remote.models.OnePagerDTO

internal class OnePagerParser : BaseParser() {
    @Throws(JsonProcessingException::class, MalformedResponseBody::class)
    override fun parse(objectMapper: ObjectMapper, stringRawBody: String): ContentBase {
        // JSON binding errors escape from here without being wrapped.
        val dto: OnePagerDTO = objectMapper.readValue(stringRawBody, OnePagerDTO::class.java)

        return try {
            // A null result from createFrom is raised as IllegalArgumentException inside the try,
            // so it reaches the caller as the same MalformedResponseBody that a failed conversion
            // produces.
            OnePagerContent.createFrom(dto) ?: throw IllegalArgumentException("Invalid one pager content")
        } catch (e: IllegalArgumentException) {
            throw MalformedResponseBody(e, "Response body was invalid")
        }
    }
}
