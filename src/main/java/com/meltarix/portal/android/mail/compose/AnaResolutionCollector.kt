/*
 * Forwards each emitted Resolution to the activity's anaDispatcher, passing the activity itself
 * and its in-app purchase launcher as the only launcher.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.mail.ana.channel.Resolution
import kotlinx.coroutines.flow.FlowCollector

internal class AnaResolutionCollector(private val activity: MailComposeActivity) : FlowCollector<Resolution> {

    override suspend fun emit(value: Resolution) {
        activity.anaDispatcher.dispatch(value, activity, listOf(activity.inAppPurchaseActivityLauncher))
    }
}
