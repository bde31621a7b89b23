/*
 * Builds the extra HTTP header map for requests made inside the news web view. Each call reads the
 * app install id, push token and best matching account again, so the headers reflect state at that
 * moment.
 */
package com.meltarix.portal.news.webview

import com.meltarix.portal.news.DeviceInfoCreator
import com.meltarix.portal.news.preferences.NewsAccountFilter
import com.meltarix.portal.news.preferences.NewsPreferenceManager
import com.meltarix.portal.push.FirebasePushPreferences

class NewsHeaderProvider(
    private val preferenceManager: NewsPreferenceManager,
    private val firebasePushPreferences: FirebasePushPreferences,
    private val newsAccountFilter: NewsAccountFilter,
) {
    /**
     * Needs only the account filter; it builds the preference manager and push preferences with no
     * arguments.
     */
    constructor(
        newsAccountFilter: NewsAccountFilter,
    ) : this(
        NewsPreferenceManager(),
        FirebasePushPreferences(),
        newsAccountFilter
    )

    /**
     *  This will create the headers needed for the calls made inside the webView.
     *
     *  @param deviceInfoCreator the [DeviceInfoCreator] will provide the device version.
     */
    fun provideAdditionHeaders(deviceInfoCreator: DeviceInfoCreator): Map<String, String> {
        return mutableMapOf(
            HEADER_X_UI_NEWSCLIENT to "AndroidMailer/9.21.1",
            HEADER_X_UI_DEVICE_INFO to deviceInfoCreator.getDeviceInfosForNewsTab(),
            HEADER_X_UI_APPINSTALLID to preferenceManager.applicationId,
        ).apply {
            // An empty token counts as absent, so the push header is only added for a real token;
            // for example, token abc gives urn:fcm:abc.
            val pushToken = firebasePushPreferences.pushToken.takeIf { it.isNotEmpty() }
            if (pushToken != null) {
                set(HEADER_X_UI_PUSH_URN, "urn:fcm:${pushToken}")
            }
            // If no account matches, the client id header is left out; otherwise the header gets
            // that account's uuid.
            newsAccountFilter.bestMatchingAccount?.apply { put(HEADER_X_UI_CLIENTID, uuid) }
        }
    }


    companion object {
        private const val HEADER_X_UI_PUSH_URN = "X-UI-PUSH-URN"
        private const val HEADER_X_UI_NEWSCLIENT = "X-UI-NEWSCLIENT"
        private const val HEADER_X_UI_DEVICE_INFO = "X-UI-DEV"
        private const val HEADER_X_UI_CLIENTID = "X-UI-CLIENTID"
        private const val HEADER_X_UI_APPINSTALLID = "X-UI-APPINSTALLID"
    }

}
