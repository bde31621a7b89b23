/*
 * Handles a broadcast whose "referrer" extra is a query-style string: onReceive splits it into
 * key/value pairs with splitReferrerToMap and saves the utm_campaign value to default shared
 * preferences under INSTALL_REFERRER_PREFERENCES_KEY, the public constant through which other code
 * can read it.
 */
package com.meltarix.portal.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import timber.log.Timber

class InstallReferrerReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        Timber.d("got an intent ${intent?.getStringExtra(TRACK_REFERRER_STRING_KEY)}")

        if (intent?.hasExtra(TRACK_REFERRER_STRING_KEY)!!) {

            val referrerString = intent.getStringExtra(TRACK_REFERRER_STRING_KEY)
            val referrerData = splitReferrerToMap(referrerString)
            saveToPreferences(context, referrerData[CAMPAIGN_STRING_KEY])
        }
    }

    /**
     * Splits on "&" and then on "=": for "utm_source=x&utm_campaign=spring" the map holds both
     * keys. A part without "=" is dropped, "a=b=c" keeps only "b", and a repeated key keeps its
     * last value.
     */
    fun splitReferrerToMap(string: String): Map<String, String> {
        val referrerMap = HashMap<String, String>()
        for (part in string.split("&")) {
            val keyValue = part.split("=")
            if (keyValue.size > 1) {
                referrerMap[keyValue[0]] = keyValue[1]
            }
        }
        return referrerMap
    }

    private fun saveToPreferences(context: Context?, campaignString: String?) {
        val sPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        sPrefs.edit().putString(INSTALL_REFERRER_PREFERENCES_KEY, campaignString).apply()
    }

    companion object {

        const val INSTALL_REFERRER_PREFERENCES_KEY = "install_referrer_campaign"
        private const val TRACK_REFERRER_STRING_KEY = "referrer"
        private const val CAMPAIGN_STRING_KEY = "utm_campaign"
    }
}
