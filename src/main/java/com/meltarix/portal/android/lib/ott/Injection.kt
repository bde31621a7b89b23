package com.meltarix.portal.android.lib.ott

import okhttp3.OkHttpClient

/**
 * Holds the OkHttpClient handed to OttJumpProgressFragment.newInstance, so the fragment finds it
 * again when it starts the jump.
 */
object Injection {
    lateinit var okHttpClient: OkHttpClient
}
