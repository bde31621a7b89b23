/*
 * Hands each Resolution emitted by the flow to the activity's anaDispatcher, together with the
 * activity and a list holding only its in-app purchase launcher.
 */
package com.meltarix.portal.ui.foldermanagement

import com.meltarix.portal.android.mail.ana.channel.Resolution
import kotlinx.coroutines.flow.FlowCollector

internal class FolderManagementActivityAnaResolutionCollector(private val activity: FolderManagementActivity) : FlowCollector<Resolution> {
    override suspend fun emit(value: Resolution) {
        activity.anaDispatcher.dispatch(value, activity, listOf(activity.inAppPurchaseActivityLauncher))
    }
}
