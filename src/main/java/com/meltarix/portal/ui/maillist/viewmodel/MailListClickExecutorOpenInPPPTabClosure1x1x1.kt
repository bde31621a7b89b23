/*
 * Asks the host activity to open the ad's play-out page, passing the ad's close-button delay,
 * content URL, campaign id and account uuid in that order.
 */
package com.meltarix.portal.ui.maillist.viewmodel

import android.app.Activity

import com.meltarix.portal.android.mail.advertising.domain.model.inboxad.AdData
import com.meltarix.portal.ui.HostActivity

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class MailListClickExecutorOpenInPPPTabClosure1x1x1(
    private val activity: Activity,
    private val adData: AdData,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other activity type opens nothing, and the click is only logged at verbose level.
        if (activity is HostActivity) {
            activity.tryToOpenLeadgenPermissionPlayout(
                adData.closeButtonDelay,
                adData.contentUrl,
                adData.campaignId,
                adData.accountUuid,
            )
        } else {
            Timber.v("Could not open PlayOutPlatform - HostActivity unattached")
        }
    }
}
