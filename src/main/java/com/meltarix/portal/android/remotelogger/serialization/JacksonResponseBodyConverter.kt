/*
 * Deserializes a Retrofit response body into T with the given Jackson reader, and closes the body
 * whether reading succeeds or throws.
 */
package com.meltarix.portal.android.remotelogger.serialization

import com.fasterxml.jackson.databind.ObjectReader
import okhttp3.ResponseBody
import retrofit2.Converter

internal class JacksonResponseBodyConverter<T>(private val adapter: ObjectReader) : Converter<ResponseBody, T> {
    override fun convert(responseBody: ResponseBody): T {
        return responseBody.use {
            adapter.readValue(it.charStream())
        }
    }
}
