/*
 * Wraps each outgoing OkHttp request body so it is gzip-compressed while being written to the
 * connection.
 */
package com.meltarix.portal.android.mail.tracking2.internal.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response
import okio.BufferedSink
import okio.GzipSink
import okio.buffer

/**
 * Compresses request bodies with gzip and marks them with Content-Encoding: gzip.
 */
class GzipRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val body = request.body
        // Bodiless requests and ones already declaring an encoding pass through unchanged, so
        // nothing is compressed twice.
        if (body == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request)
        }
        val gzipBody = object : RequestBody() {
            override fun contentType(): MediaType? = body.contentType()

            // The compressed size is unknown in advance, so -1 makes OkHttp stream the body
            // chunked.
            override fun contentLength(): Long = -1

            override fun writeTo(sink: BufferedSink) {
                // Closing the gzip sink through use writes its trailer.
                GzipSink(sink).buffer().use { body.writeTo(it) }
            }
        }
        return chain.proceed(
            request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method, gzipBody)
                .build()
        )
    }
}
