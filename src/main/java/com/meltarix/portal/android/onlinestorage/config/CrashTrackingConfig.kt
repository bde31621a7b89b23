/*
 * Holds the crash tracker type and server URL, which default to Sentry and the built-in URL below
 * unless the caller passes other values.
 */
package com.meltarix.portal.android.onlinestorage.config

@Suppress("MaxLineLength")
class CrashTrackingConfig(
    val crashTrackingType: CrashTrackingType = CrashTrackingType.SENTRY,

    val crashTrackerServerUrl: String = SENTRY_SERVER_URL,
) {

    companion object {
        private const val SENTRY_SERVER_URL =
            "https://SENTRY_PUBLIC_KEY_PLACEHOLDER@crash-proxy.example/android/4"
    }
}
