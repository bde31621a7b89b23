/*
 * Answers app-level feature questions from the brand, resources, stored accounts and a separately
 * stored recheck time. isNewsEnabled requires both the brand check and the DACH check, and the
 * DACH check prefers account data over the device resource.
 */
package com.meltarix.portal.manager

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.android.lib.brand.BrandHelper
import com.meltarix.portal.mail.R
import timber.log.Timber

class ConfigHandler(private val context: Context, private val preferences: Preferences) {

    val nextConfigCheckTime: Long
        get() = context.getSharedPreferences("ForceUpdateLibTools.AppSpecificConfig", Context.MODE_PRIVATE)
            .getLong("recheckConfigTime", 0)

    fun isNewsEnabled(): Boolean {
        // Brands detected as 0 or 1 are always enabled; any other brand uses the magazin_enabled
        // resource.
        val enabledByBrand = when (BrandHelper.detectBrand(context.packageName)) {
            0, 1 -> true
            else -> context.resources.getBoolean(R.bool.magazin_enabled)
        }
        val isDachUser = isDachUser()
        Timber.d("isNewsEnabled + isDachUser: %s", isDachUser)
        Timber.d("isNewsEnabled + enabledByBrand: %s", enabledByBrand)

        return isDachUser && enabledByBrand
    }

    private fun isDachUser(): Boolean {
        val accounts = preferences.accounts

        // With no stored accounts the resource value decides; otherwise a single DACH account is
        // enough.
        if (accounts.isEmpty()) {
            return context.resources.getBoolean(R.bool.isDachLocation)
        }

        return accounts.any { it.isDach() }
    }

    /**
     * Check if cloud is available. Currently always enabled.
     */
    fun isCloudEnabled(): Boolean {
        return true
    }
}
