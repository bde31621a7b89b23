package com.meltarix.portal.android.mail.login.registration

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import timber.log.Timber

/**
 * Receives the install referrer broadcast and stores its campaign in the default shared
 * preferences.
 */
class InstallReferrerReceiver : BroadcastReceiver() {

    companion object {
        const val INSTALL_REFERRER_PREFERENCES_KEY = "install_referrer_campaign"
        private const val CAMPAIGN_STRING_KEY = "utm_campaign"
        private const val TRACK_REFERRER_STRING_KEY = "referrer"
    }

    /**
     * A null intent makes the !! throw; a missing campaign key still writes null, clearing any
     * earlier stored campaign.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        Timber.d("got an intent " + intent?.getStringExtra(TRACK_REFERRER_STRING_KEY))
        if (intent?.hasExtra(TRACK_REFERRER_STRING_KEY)!!) {
            val referrerIntent = intent.getStringExtra(TRACK_REFERRER_STRING_KEY)!!
            val referrerSplitMap = splitReferrerToMap(referrerIntent)
            val campaignString = referrerSplitMap[CAMPAIGN_STRING_KEY]

            saveToPreferences(context, campaignString)
        }
    }

    /**
     * A null context silently skips storage.
     */
    private fun saveToPreferences(context: Context?, campaignString: String?) {
        if (context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(INSTALL_REFERRER_PREFERENCES_KEY, campaignString).apply()
        }
    }

    /**
     * This method splits the given String that is supposed to be in a query format, e.g.
     * "utm_campaign=anCampaignName&utm_medium=somethibg". It splits each value respectively and
     * returns a Map out of it.
     * @param string The referrer data that is split in this method.
     * @return Returns a mapped referrer data out of the given string in a key to value decoupling.
     */
    fun splitReferrerToMap(string: String): Map<String, String> {
        // Example: "utm_campaign=a&utm_medium=b" gives {utm_campaign=a, utm_medium=b}. Values are
        // not URL-decoded, parts without '=' are dropped, anything after a second '=' is lost, and
        // a repeated key keeps its last value.
        val listKeyValue = string.split("&")
        val mapQueryParts = HashMap<String, String>()
        for (part in listKeyValue) {
            val keyValuePair = part.split("=")
            if (keyValuePair.size > 1) {
                mapQueryParts[keyValuePair[0]] = keyValuePair[1]
            }
        }
        return mapQueryParts
    }
}
