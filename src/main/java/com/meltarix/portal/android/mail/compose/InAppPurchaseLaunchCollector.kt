/*
 * Starts the in-app purchase screen once for each emitted IapLaunchRequest, building the launch
 * input with InAppPurchaseActivity.newInstance and sending it through the activity's
 * inAppPurchaseActivityLauncher.
 */
package com.meltarix.portal.android.mail.compose

import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import kotlinx.coroutines.flow.FlowCollector

internal class InAppPurchaseLaunchCollector(private val activity: MailComposeActivity) : FlowCollector<IapLaunchRequest> {
    override suspend fun emit(value: IapLaunchRequest) {
        activity.inAppPurchaseActivityLauncher.launch(InAppPurchaseActivity.newInstance(activity, value))
    }
}
