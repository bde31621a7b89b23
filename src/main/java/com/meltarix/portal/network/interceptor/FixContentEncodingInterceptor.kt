/*
 * Rewrites responses that declare gzip content encoding but a zero content length so that they are
 * labelled identity instead. Every other response passes through unchanged.
 */
package com.meltarix.portal.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

const val GZIP: String = "gzip"
const val IDENTITY: String = "identity"
private const val CONTENT_ENCODING = "content-encoding"
private const val CONTENT_LENGTH = "content-length"

object FixContentEncodingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // An empty body has no gzip data to decode, so relabelling it identity lets later readers
        // treat it as plain empty bytes.
        return if (response.header("content-length") == "0" && response.header("content-encoding") == "gzip") {
            response.newBuilder().header("content-encoding", "identity").build()
        } else {
            response
        }
    }
}
