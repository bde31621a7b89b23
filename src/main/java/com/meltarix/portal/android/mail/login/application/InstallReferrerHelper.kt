/*
 * Reads the Play install referrer once and stores only its utm_campaign value in shared
 * preferences, then turns the stored value into a campaign label that carries the value once.
 * persistReferralCampaign runs first on the background dispatcher: it connects, suspends until the
 * listener reports, parses the referrer, stores the result and ends the connection.
 * getInstallReferralPixelLabel then reads the stored value and blanks it.
 */
package com.meltarix.portal.android.mail.login.application

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class InstallReferrerHelper(
    private val installReferrerClient: InstallReferrerClient,
    private val defaultSharedPreferences: SharedPreferences,
    private val backgroundDispatcher: CoroutineDispatcher
) {
    suspend fun persistReferralCampaign() {
        withContext(backgroundDispatcher) {
            // Any stored value, including the empty string left after the label is read, stops a
            // new lookup. A missing campaign is stored as an empty string, because putString with
            // null would remove the key and the lookup would run again next time.
            if (defaultSharedPreferences.contains(INSTALL_REFERRER_PREFERENCES_KEY)) return@withContext
            // The finally block ends the connection even if the lookup or the preference write
            // throws. The early return above skips connecting, so nothing needs closing in that
            // case.
            try {
                // For "utm_source=ads&utm_campaign=spring" this gives "spring". A null referrer,
                // or one without utm_campaign, gives null and is stored as "".
                val campaign = getReferralString()?.let {
                    splitReferrerToMap(it)[CAMPAIGN_STRING_KEY]
                }
                with(defaultSharedPreferences.edit()) {
                    putString(INSTALL_REFERRER_PREFERENCES_KEY, campaign ?: "")
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // a later contains check already sees the key.
                    apply()
                }
            } finally {
                installReferrerClient.endConnection()
            }
        }
    }

    private fun clearInstallReferralCampaign() {
        with(defaultSharedPreferences.edit()) {
            putString(INSTALL_REFERRER_PREFERENCES_KEY, "")
            apply()
        }
    }

    /**
     * Resolves to null when setup does not succeed or the service disconnects, so a failed lookup
     * is persisted as "no campaign" rather than thrown.
     */
    private suspend fun getReferralString(): String? = suspendCoroutine { continuation ->
        val resumed = AtomicBoolean(false)
        // A continuation can be resumed only once. A setup result followed by a disconnect would
        // otherwise resume it twice and throw IllegalStateException.
        fun resumeOnce(value: String?) {
            if (resumed.compareAndSet(false, true)) continuation.resume(value)
        }
        installReferrerClient.startConnection(
            object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            resumeOnce(installReferrerClient.installReferrer.installReferrer)
                        }
                        else -> {
                            Timber.e("Failed to establish install referrer connection")
                            resumeOnce(null)
                        }
                    }
                }

                override fun onInstallReferrerServiceDisconnected() {
                    resumeOnce(null)
                }
            }
        )
    }

    @VisibleForTesting
    internal fun splitReferrerToMap(referralString: String): Map<String, String> =
        mutableMapOf<String, String>().apply {
            referralString
                .split("&")
                .forEach {
                    // For "a=b=c" the key is "a" and the value is "b", and the rest is dropped. A
                    // part such as "flag" with no "=" is skipped. With duplicate keys, the last
                    // one wins.
                    val pair = it.split("=")
                    if (pair.size > 1) {
                        put(pair[0], pair[1])
                    }
                }
        }

    suspend fun getInstallReferralPixelLabel(): String {
        return withContext(backgroundDispatcher) {
            // A stored "spring" yields "campaign=spring". A missing key yields "campaign=".
            val campaign = getInstallReferralCampaign() ?: ""
            // Blanking the value makes only the first call carry the campaign. It also leaves the
            // key present, so persistReferralCampaign will not look the referrer up again.
            clearInstallReferralCampaign()
            "$PIXEL_CAMPAIGN_LABEL=$campaign"
        }
    }

    private fun getInstallReferralCampaign(): String? = defaultSharedPreferences
        .getString(INSTALL_REFERRER_PREFERENCES_KEY, null)

    companion object {
        const val INSTALL_REFERRER_PREFERENCES_KEY = "install_referrer_campaign"
        private const val CAMPAIGN_STRING_KEY = "utm_campaign"
        private const val PIXEL_CAMPAIGN_LABEL = "campaign"
    }
}
