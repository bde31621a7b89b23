/*
 * Builds a form body with OkHttp's FormBody in UTF-8, then copies the encoded bytes into a new
 * request body whose content type names the charset.
 */
package com.meltarix.portal.android.lib.network

import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

/**
 * A form body (application/x-www-form-urlencoded) encoded in UTF-8 that says so in its content type.
 */
class FormBodyWithUtf8 private constructor() {

    class Builder {
        private val form = FormBody.Builder(Charsets.UTF_8)

        fun add(name: String, value: String) = apply { form.add(name, value) }

        fun build(): RequestBody {
            val buffer = Buffer()
            // Writing to a buffer and rebuilding the body replaces FormBody's own content type
            // with one carrying "charset=UTF-8". The encoded bytes stay the same.
            form.build().writeTo(buffer)
            return buffer.readByteArray().toRequestBody("application/x-www-form-urlencoded; charset=UTF-8".toMediaType())
        }
    }
}
