/*
 * Reads the install referrer once through the Play install referrer client, extracts its
 * utm_campaign value and keeps it in shared preferences under a public key.
 * persistReferralCampaign must run first. getRegistrationUri and getInstallReferralPixelLabel then
 * read the stored value on the background dispatcher: the former appends it to the adapter's
 * registration URI, the latter turns it into a label and then blanks it.
 */
package com.meltarix.portal.android.mail.login.registration

import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

class InstallReferrerHelper(
    private val installReferrerClient: InstallReferrerClient,
    private val defaultSharedPreferences: SharedPreferences,
    private val mailAdapter: LoginModuleAdapter,
    private val backgroundDispatcher: CoroutineDispatcher
) {

    companion object {
        private const val CAMPAIGN_STRING_KEY = "utm_campaign"
        private const val PIXEL_CAMPAIGN_LABEL = "campaign"
        const val INSTALL_REFERRER_PREFERENCES_KEY = "install_referrer_campaign"
    }

    suspend fun persistReferralCampaign() {
        withContext(backgroundDispatcher) {
            // The campaign is only fetched once; an existing entry means it was already stored.
            if (defaultSharedPreferences.contains(INSTALL_REFERRER_PREFERENCES_KEY)) {
                return@withContext
            }
            // The finally closes the client whether the lookup returns normally or throws.
            try {
                val referralString = getReferralString()
                val map = referralString?.let { splitReferrerToMap(it) }
                val referrerCampaign = map?.get(CAMPAIGN_STRING_KEY)
                // Stores an empty string when no referrer or no utm_campaign was found, so the key
                // exists afterwards and later calls skip the lookup.
                defaultSharedPreferences.edit {
                    putString(INSTALL_REFERRER_PREFERENCES_KEY, referrerCampaign ?: "")
                }
            } finally {
                installReferrerClient.endConnection()
            }
        }
    }

    /**
     * Overwrites with an empty string instead of removing the key, so the key stays present and
     * persistReferralCampaign does not fetch again.
     */
    private fun clearInstallReferralCampaign() {
        defaultSharedPreferences.edit { putString(INSTALL_REFERRER_PREFERENCES_KEY, "") }
    }

    /**
     * Returns null if the referral string could not be found or an error occured.
     */
    private suspend fun getReferralString(): String? = suspendCoroutine { continuation ->
        var resumed = false
        // A continuation may be resumed only once, and a second resume throws
        // IllegalStateException. The flag therefore drops any callback after the first, such as a
        // disconnect arriving after setup already finished.
        fun resumeOnce(value: String?) {
            if (!resumed) {
                resumed = true
                continuation.resume(value)
            }
        }
        installReferrerClient.startConnection(object : InstallReferrerStateListener {
            // A disconnect before setup finishes resumes with null; later calls are ignored.
            override fun onInstallReferrerServiceDisconnected() {
                resumeOnce(null)
            }
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Response codes not listed here resume with null.
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {

                        // Fetched synchronously inside the callback, which reaches this branch
                        // only after setup reported success.
                        val response = installReferrerClient.installReferrer
                        val referralString = response.installReferrer
                        resumeOnce(referralString)
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED,
                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR,
                    InstallReferrerClient.InstallReferrerResponse.PERMISSION_ERROR,
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                        // Connection can't be established and no data could be fetched
                        Timber.e("Failed to establish install referrer connection")
                        resumeOnce(null)
                    }
                    else -> resumeOnce(null)
                }
            }
        })
    }

    @VisibleForTesting
    internal fun splitReferrerToMap(referralString: String): Map<String, String> {
        // Splits on & and then on =, without URL-decoding. Example:
        // utm_source=store&utm_campaign=spring&flag gives {utm_source=store, utm_campaign=spring}.
        // The part flag has no value and is dropped, a=b=c keeps only a to b, and a repeated key
        // keeps its last value.
        val intentParts = referralString.split("&")
        return intentParts.mapNotNull { part ->
            val keyValuePart = part.split("=")
            if (keyValuePart.size > 1) {
                Pair(keyValuePart[0], keyValuePart[1])
            } else {
                null
            }
        }.toMap()
    }

    suspend fun getRegistrationUri(): String = withContext(backgroundDispatcher) {
        val registrationUri = mailAdapter.registrationUri
        getInstallReferralCampaign()?.let { installReferralCampaign ->
            val encodedCampaign = URLEncoder.encode(installReferralCampaign, "UTF-8")
            val hashSignEncoded = if (registrationUri.contains("#")) {
                URLEncoder.encode("#", "UTF-8")
            } else {
                "#"
            }
            return@withContext registrationUri + hashSignEncoded + encodedCampaign
        }
        return@withContext registrationUri
    }

    suspend fun getInstallReferralPixelLabel(): String = withContext(backgroundDispatcher) {
        val referrerCampaign = getInstallReferralCampaign() ?: ""
        // Clears after reading, so only the first call after persisting carries the campaign.
        // Later calls yield campaign= with nothing after it.
        clearInstallReferralCampaign()
        "$PIXEL_CAMPAIGN_LABEL=$referrerCampaign"
    }

    private fun getInstallReferralCampaign(): String? =
        defaultSharedPreferences.getString(INSTALL_REFERRER_PREFERENCES_KEY, null)
}
