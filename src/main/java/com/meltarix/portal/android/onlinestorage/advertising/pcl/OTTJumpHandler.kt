/*
 * Launches an OTT jump for the host account by showing a progress fragment that receives the
 * Android account, brand, login URL and jump data. doOTTJump first builds an OTTJumpModel through
 * prepareOTTJumpModel. If that model is null, nothing is shown. The overload without a campaign
 * calls the full overload with a null campaign.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import android.accounts.Account
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.ott.OttJump
import com.meltarix.portal.android.lib.ott.OttJumpProgressFragment
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.R
import java.util.NoSuchElementException
import java.util.Objects
import okhttp3.OkHttpClient

class OTTJumpHandler {
    fun doOTTJump(url: String, campaign: String? = null, account: HostAccount?, fragmentManager: FragmentManager, chromeTabColor: Int, okHttpClient: OkHttpClient) {
        // When the model is null the call does nothing; the same loading string resource is passed
        // for both text arguments of the fragment.
        prepareOTTJumpModel(url, campaign, account)?.let {
            OttJumpProgressFragment.newInstance(
                it.androidAccount,
                it.brand,
                it.loginUrl,
                it.ottJump,
                chromeTabColor,
                R.string.cloud_txt_loading,
                R.string.cloud_txt_loading,
                okHttpClient
            ).show(fragmentManager, "OTTJumpProgress")
        }
    }

    private fun prepareOTTJumpModel(url: String, campaign: String?, account: HostAccount?): OTTJumpModel? {
        try {
            // A null account and an account without an Android account both skip this branch and
            // end at the null return below.
            if (account?.androidAccount != null) {
                // LOGIN_URLS.getValue throws NoSuchElementException for a brand missing from the
                // map, for example brand 3, and the catch below turns that into a reported crash
                // and a null model.
                return OTTJumpModel(
                    Objects.requireNonNull(account.androidAccount),
                    account.brand,
                    OttJump(url, campaign, null),
                    LOGIN_URLS.getValue(account.brand)
                )
            }
        } catch (e: IllegalArgumentException) {
            // Either exception is reported through CrashInfo and swallowed, so the caller gets
            // null and shows nothing instead of crashing.
            CrashInfo.submitHandledCrash(e)
        } catch (e: NoSuchElementException) {
            CrashInfo.submitHandledCrash(e)
        }

        return null
    }

    fun doOTTJump(url: String, account: HostAccount?, fragmentManager: FragmentManager, chromeTabColor: Int, okHttpClient: OkHttpClient) {
        doOTTJump(url, null, account, fragmentManager, chromeTabColor, okHttpClient)
    }

    companion object {
        /**
         * OnlineStoragePclActionExecutor compares action URI schemes with this value to route them
         * here.
         */
        const val SCHEME = "ottjump"
        /**
         * Maps brand ids to login URLs; brands 0 and 5 share one URL, and any brand not listed
         * here makes prepareOTTJumpModel return null.
         */
        val LOGIN_URLS = mapOf(
            0 to "https://login.gmx.net/oauth2login",
            5 to "https://login.gmx.net/oauth2login",
            6 to "https://login.gmx.com/oauth2login",
            1 to "https://login.melvovel.de/oauth2login",
            2 to "https://login.mail.com/oauth2login"
        )
    }
    /**
     * Carries everything OttJumpProgressFragment.newInstance needs, built only when the account
     * and its login URL are both present.
     */
    data class OTTJumpModel(val androidAccount: Account, val brand: Int, val ottJump: OttJump, val loginUrl: String)
}
