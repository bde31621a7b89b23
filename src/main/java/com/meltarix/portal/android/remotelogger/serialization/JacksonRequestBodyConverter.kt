/*
 * Serializes each Retrofit request value to JSON bytes with the supplied Jackson writer and wraps
 * them in an OkHttp body tagged as UTF-8 JSON.
 */
package com.meltarix.portal.android.remotelogger.serialization

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ObjectWriter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

internal class JacksonRequestBodyConverter<T>(private val adapter: ObjectWriter) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        ObjectMapper().writeValueAsBytes(value)
        val data = adapter.writeValueAsBytes(value)
        return data.toRequestBody(MEDIA_TYPE)
    }

    companion object {
        /**
         * Parsed once and shared by every converter instance, so each request gets the same
         * content type.
         */
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
    }
}
