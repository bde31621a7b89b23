/*
 * Turns a Retrofit request value into a JSON request body: the injected ObjectWriter serializes
 * the value to bytes, and those bytes are wrapped with a fixed UTF-8 JSON media type.
 */
package com.meltarix.portal.android.lib.appmon.serialization

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectWriter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Converter

internal class JacksonRequestBodyConverter<T> internal constructor(private val adapter: ObjectWriter) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        val mapper = ObjectMapper()
        mapper.writeValueAsBytes(value)
        val bytes = this.adapter.writeValueAsBytes(value)
        return RequestBody.create(MEDIA_TYPE, bytes)
    }

    companion object {
        /**
         * Parsed once and shared by every request body this converter creates.
         */
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaTypeOrNull()
    }
}
