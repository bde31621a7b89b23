/*
 * Opens a lead-gen permission playout for an ad by passing the ad's close-button delay, content
 * URL, campaign id and account uuid to the host activity.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity
import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.ui.HostActivity
import timber.log.Timber

internal fun openPlayoutPlatform(activity: Activity, adData: AdData) {
    // The `as?` cast yields null for any Activity that is not a HostActivity, which takes the
    // logging branch instead of opening anything.
    val hostActivity = activity as? HostActivity
    if (hostActivity != null) {
        hostActivity.tryToOpenLeadgenPermissionPlayout(
            closeButtonDelay = adData.closeButtonDelay,
            contentUrl = adData.contentUrl,
            campaignID = adData.campaignId,
            accountUuid = adData.accountUuid,
        )
    } else {
        Timber.v("Could not open PlayOutPlatform - HostActivity unattached")
    }
}
