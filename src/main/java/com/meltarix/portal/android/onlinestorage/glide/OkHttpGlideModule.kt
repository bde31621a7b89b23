package com.meltarix.portal.android.onlinestorage.glide

import okhttp3.OkHttpClient

/**
 * Holds the OkHttp client thumbnail loads go through; clear() cancels the calls still queued or
 * running, e.g. when the timeline that asked for them is destroyed.
 */
object OkHttpGlideModule {

    private val client: OkHttpClient by lazy { OkHttpClient() }

    @JvmStatic
    fun clear() {
        client.dispatcher.cancelAll()
    }
}
