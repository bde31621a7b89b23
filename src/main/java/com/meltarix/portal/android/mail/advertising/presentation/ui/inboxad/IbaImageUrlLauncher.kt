package com.meltarix.portal.android.mail.advertising.presentation.ui.inboxad

import android.app.Activity

import com.meltarix.portal.android.lib.browser.CustomTabsLauncher
import com.meltarix.portal.android.lib.browser.ExternalUrlLauncher
import com.meltarix.portal.model.MessageType

/**
 * Opens inbox ad image links in a custom tab or an external browser, depending on the mail type.
 */
class IbaImageUrlLauncher(
    private val customTabsLauncher: CustomTabsLauncher,
    private val externalUrlLauncher: ExternalUrlLauncher
) {

    /**
     * Only CHROMETAB mail opens in a custom tab; any other or null type uses the external browser.
     */
    fun launchUrl(mailType: String?, imageUrl: String, activity: Activity) {
        when (MessageType.fromString(mailType)) {
            MessageType.CHROMETAB -> customTabsLauncher.launch(imageUrl, activity)
            else -> externalUrlLauncher.launchExternalUrl(imageUrl, activity)
        }
    }
}
