/*
 * Downloads a URL through an OkHttp client rebuilt with newBuilder so its plain and TLS socket
 * factories are restricted-size ones made with a 1 MiB receive limit. download runs a blocking
 * call and throws an IOException on an unsuccessful status or a missing body. Otherwise it returns
 * the final request URL, the content type and the still-open body stream, which the caller must
 * close.
 */
package com.meltarix.portal.ogparser.downloader

import com.meltarix.portal.ogparser.util.Logger

import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpDownloader(client: OkHttpClient) : Downloader {
    private val client: OkHttpClient
    private val receiveLimit = 1024 * 1024L // 1 mb limit

    init {
        val sslFactory = RestrictedSizeSSLSocketFactory(receiveLimit)
        val trustManager = sslFactory.trustManager
        this.client = client.newBuilder()
                .socketFactory(RestrictedSizeSocketFactory(receiveLimit))
                .sslSocketFactory(sslFactory, trustManager)
                .build()
    }

    @Throws(IOException::class)
    override fun download(url: String): DownloaderResponse {
        val request = Request.Builder().url(url).build()
        val response = client.newCall(request).execute()
        val responseUrl = response.request.url.toString()
        // When the response has no Content-type header, text/html, the first default type, is
        // assumed.
        val contentType = response.header("Content-type") ?: Downloader.DEFAULT_CONTENT_TYPES[0]

        if (response == null || !response.isSuccessful) {
            response?.close()
            throw IOException("Failed to load url!")
        }
        val body = response.body ?: throw IOException("Response body is null")
        val stream = body.byteStream()

        return DownloaderResponse(responseUrl, contentType, stream)
    }

    companion object {
        /**
         * Tells whether the OkHttp client class can be loaded at runtime and logs the outcome.
         */
        fun isOkHttpClientPresent(): Boolean {
            return try {
                val classToFind = "okhttp3.OkHttpClient"
                Class.forName(classToFind)
                Logger.log("OkHttpClient found")
                true
            } catch (e: ClassNotFoundException) {
                Logger.log("OkHttpClient not found!")
                false
            }
        }
    }
}
