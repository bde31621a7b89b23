/*
 * Serializes a value to JSON bytes with the supplied Jackson ObjectWriter and wraps those bytes in
 * an OkHttp request body, acting as a Retrofit request converter.
 */
package com.meltarix.portal.android.cocos.deserialization

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectWriter
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Converter

internal class JacksonRequestBodyConverter<T>(private val adapter: ObjectWriter) :
        Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody? {
        ObjectMapper().writeValueAsBytes(value)
        val content: ByteArray = adapter.writeValueAsBytes(value)
        return RequestBody.create(MEDIA_TYPE, content)
    }

    companion object {
        /**
         * Parsed once for the class, and toMediaTypeOrNull gives null instead of throwing on an
         * unparsable string.
         */
        private val MEDIA_TYPE: MediaType? = "application/json; charset=UTF-8".toMediaTypeOrNull()
    }
}
