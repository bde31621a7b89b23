/*
 * Contract for fetching a URL, with fallback content types for responses lacking one.
 */
package com.meltarix.portal.ogparser.downloader

import java.io.IOException

interface Downloader {
    @Throws(IOException::class)
    fun download(url: String): DownloaderResponse

    companion object {
        val DEFAULT_CONTENT_TYPES = arrayOf("text/html", "application/xhtml+xml")
    }
}
