/*
 * Downloads a URL with HttpURLConnection and returns the URL reached after redirects, the content
 * type and the open body stream, which the caller must close. Any status outside 2xx fails with an
 * IOException.
 */
package com.meltarix.portal.ogparser.downloader

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

open class URLConnectionDownloader : Downloader {

    @Throws(IOException::class)
    override fun download(url: String): DownloaderResponse {
        val connection = URL(url).openConnection() as HttpURLConnection
        if (connection.responseCode !in 200..299) {
            connection.errorStream?.close()
            connection.disconnect()
            throw IOException("Failed to load url!")
        }
        // A missing Content-Type header falls back to the first default type.
        val contentType = connection.contentType ?: Downloader.DEFAULT_CONTENT_TYPES[0]
        return DownloaderResponse(connection.url.toString(), contentType, connection.inputStream)
    }
}
