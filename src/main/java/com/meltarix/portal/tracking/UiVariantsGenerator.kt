/*
 * Builds the list of UI variant tags sent with tracking from device state and, when an account is
 * present, from that account's state. Each private helper returns one tag constant or null.
 * getUiVariantList collects the results in a nullable list and drops the nulls at the end, so only
 * tags that apply are returned. Device-wide tags come first, and account tags are appended only
 * for a non-null account, so output order follows call order.
 */
package com.meltarix.portal.tracking

import com.meltarix.portal.account.Account
import com.meltarix.portal.android.mail.commons.util.DayAndNightModeHelper
import com.meltarix.portal.featuretoggle.features.AccountValue
import com.meltarix.portal.featuretoggle.features.UpsellFeature
import com.meltarix.portal.oneinbox.OneInboxSupportProvider
import com.meltarix.portal.ui.appwidget.config.data.AppWidgetDatabase

class UiVariantsGenerator(
    private val dayAndNightModeHelper: DayAndNightModeHelper,
    private val appWidgetDatabase: AppWidgetDatabase,
    private val oneInboxSupportProvider: OneInboxSupportProvider,
    private val upsellFeature: UpsellFeature
) {

    /**
     * This is suspend only because iapUpsellingVariant awaits isUpsellPossible. Example: dark mode
     * on, only the compact widget in use, auto-upload off and no account gives ["darkmode",
     * "widget_compact"].
     */
    suspend fun getUiVariantList(
        currentAccount: Account?,
        isCloudAutoUploadEnabled: Boolean
    ): List<String> {
        val uiVariantList = mutableListOf<String?>()

        uiVariantList.apply {
            add(darkModeVariant())
            // The normal and compact widget checks are independent, so both tags appear when both
            // flags are set.
            add(normalWigdetVariant())
            add(compactWidgetVariant())
            add(autoBackUpVariant(isCloudAutoUploadEnabled))
        }

        // We only want to track the following UI variants
        // in case we have an active account in the app
        if (currentAccount == null) {
            // Returning here keeps the account helpers, which take a non-null Account, from
            // running without one.
            return uiVariantList.filterNotNull()
        }

        uiVariantList.apply {
            add(iapUpsellingVariant(currentAccount))
            add(categoryNavigationVariant(currentAccount))
            add(oneInboxOnVariant(currentAccount))
        }

        // With an account, up to three more tags follow the device tags, in the order IAP, inline
        // nav, OneInbox.
        return uiVariantList.filterNotNull()
    }

    private fun darkModeVariant(): String? {
        return if (dayAndNightModeHelper.isInDarkMode()) {
            DARK_MODE
        } else {
            null
        }
    }

    private fun normalWigdetVariant(): String? {
        return if (appWidgetDatabase.isUsingNormalWidget) {
            WIDGET
        } else {
            null
        }
    }

    private fun compactWidgetVariant(): String? {
        return if (appWidgetDatabase.isUsingCompactWidget) {
            WIDGET_COMPACT
        } else {
            null
        }
    }

    private fun autoBackUpVariant(isCloudAutoUploadEnabled: Boolean): String? {
        return if (isCloudAutoUploadEnabled) {
            AUTO_BACKUP_ON
        } else {
            null
        }
    }

    /**
     * Whether OneInbox is chosen only matters when it is active. An inactive OneInbox yields null
     * whatever the choice.
     */
    private fun oneInboxOnVariant(account: Account): String? {
        return when {
            account.isOneInboxActive() && account.isOneInboxChosen() -> ONEINBOX_ON
            account.isOneInboxActive() && !account.isOneInboxChosen() -> ONEINBOX_OFF
            else -> null
        }
    }

    private suspend fun iapUpsellingVariant(account: Account): String? {
        // The account is converted to AccountValue because that is the input the upsell check
        // takes.
        val accountValue = AccountValue.from(account)
        return if (upsellFeature.isUpsellPossible(accountValue)) {
            IAP
        } else {
            null
        }
    }

    /**
     * The inline navigation tag is reported only for accounts that oneInboxSupportProvider
     * supports. Otherwise the result is null even if the account has an expansion state.
     */
    private fun categoryNavigationVariant(account: Account): String? {
        return when {
            oneInboxSupportProvider.isSupported(account) -> {
                // The else branch maps false to closed, so a supported account always gets exactly
                // one of the two nav tags.
                when (account.isCategoryNavigationExpanded()) {
                    true -> INLINE_NAV_OPEN
                    else -> INLINE_NAV_CLOSED
                }
            }
            else -> {
                null
            }
        }
    }

    /**
     * These strings are the literal values emitted in the variant list, so renaming one changes
     * what tracking receives.
     */
    companion object {
        const val DARK_MODE = "darkmode"
        const val WIDGET = "widget"
        const val AUTO_BACKUP_ON = "autobackup_on"
        const val WIDGET_COMPACT = "widget_compact"
        const val ONEINBOX_ON = "oneinbox_on"
        const val ONEINBOX_OFF = "oneinbox_off"
        const val IAP = "IAP"
        const val INLINE_NAV_CLOSED = "inlinenav_closed"
        const val INLINE_NAV_OPEN = "inlinenav_open"
    }
}
