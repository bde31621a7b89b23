/*
 * Starts an OTT jump to a URL for the host account by showing a progress dialog fragment.
 * doOTTJump first builds a private model from four values: the account's Android account and
 * brand, an OttJump made from the URL, and the login URL looked up by brand in LOGIN_URLS. No
 * fragment is shown if the account or its Android account is missing, or if building the model
 * throws one of the two caught exception types. Those caught failures are submitted as handled
 * crashes.
 */
package com.meltarix.portal.android.onlinestorage.pcl

import android.accounts.Account
import androidx.fragment.app.FragmentManager
import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostAccount
import com.meltarix.portal.android.lib.ott.OttJump
import com.meltarix.portal.android.lib.ott.OttJumpProgressFragment
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import com.meltarix.portal.android.onlinestorage.module.R

class OTTJumpHandler(val account: HostAccount?, val fragmentManager: FragmentManager) {

    fun doOTTJump(url: String) {
        prepareOTTJumpModel(url)?.let { ottJumpModel ->
            OttJumpProgressFragment.newInstance(
                ottJumpModel.androidAccount, ottJumpModel.brand,
                ottJumpModel.loginUrl, ottJumpModel.ottJump,
                R.color.customChromeTabActionBarColor, R.string.txtLoading,
                R.string.txtLoading
            ).show(fragmentManager, "OTTJumpProgress")
        }
    }

    private fun prepareOTTJumpModel(url: String): OTTJumpModel? {
        return try {
            account?.run {
                if (this.androidAccount != null) {
                    val ottJump = OttJump(url)
                    // getValue throws NoSuchElementException for a brand absent from the map, such
                    // as 2, and the catch below reports that and turns it into null.
                    val loginUrl = LOGIN_URLS.getValue(brand)

                    OTTJumpModel(this.androidAccount, brand, ottJump, loginUrl)
                } else {
                    null
                }
            }
        } catch (illegalArgumentException: IllegalArgumentException) {
            CrashInfo.submitHandledCrash(illegalArgumentException)
            null
        } catch (noSuchElementException: NoSuchElementException) {
            CrashInfo.submitHandledCrash(noSuchElementException)
            null
        }
    }

    /**
     * The Account field is non-null because the model is only built after the null check above.
     */
    private data class OTTJumpModel(
        val androidAccount: Account,
        val brand: Int,
        val ottJump: OttJump,
        val loginUrl: String
    )

    companion object {
        const val SCHEME = "ottjump"

        // Login endpoints keyed by the account's brand id
        val LOGIN_URLS: Map<Int, String> = mapOf(
            5 to "https://login.portal-a.example/oauth2login",
            6 to "https://login.portal-b.example/oauth2login",
            1 to "https://login.portal-c.example/oauth2login"
        )
    }
}
