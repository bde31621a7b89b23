package com.meltarix.portal.mobilemessenger.library.utils

import com.meltarix.portal.ogparser.downloader.Downloader
import com.meltarix.portal.ogparser.downloader.OkHttpDownloader
import okhttp3.OkHttpClient

/**
 * Downloads the pages of links for their previews, size-limited through [OkHttpDownloader].
 */
class LinkDownloader : Downloader by OkHttpDownloader(OkHttpClient()) {
    companion object {
        val DEFAULT_CONTENT_TYPES = Downloader.DEFAULT_CONTENT_TYPES
    }
}
