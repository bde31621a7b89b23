/*
 * Bundles a download's final URL, content type and unread body stream.
 */
package com.meltarix.portal.ogparser.downloader

import java.io.InputStream

data class DownloaderResponse(
        val finalUrl: String,
        val contentType: String,
        val stream: InputStream
)
