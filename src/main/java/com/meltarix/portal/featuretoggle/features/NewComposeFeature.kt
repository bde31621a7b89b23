/*
 * Gates the new compose feature on the config block's isNewComposeEnabled flag or a debug
 * preference. Both paths also require Lollipop or newer, and every account counts as eligible.
 */
package com.meltarix.portal.featuretoggle.features

import android.content.Context
import android.os.Build
import android.preference.PreferenceManager

import com.meltarix.portal.account.Account
import com.meltarix.portal.featuretoggle.Feature
import com.meltarix.portal.manager.FeaturesConfigBlock

class NewComposeFeature(private val smartInboxConfigBlock: FeaturesConfigBlock, private val context: Context) : Feature {
    override fun isEnabledByConfig(): Boolean =
        smartInboxConfigBlock.isNewComposeEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    /**
     * Reads the default shared preferences on each call and defaults to false when the key is
     * missing. The same SDK check is applied, so the override cannot switch the feature on below
     * Lollipop.
     */
    override fun isEnabledByOverride(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("debug_experimental_new_compose", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    override fun isAvailableForAccount(account: Account): Boolean = true
}
