/*
 * Coroutine body that builds a tracker section from the ad type and the banner action, then sends
 * it with the model's account and the given label.
 */
package com.meltarix.portal.trackandtrace.ui.orders.viewmodel

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.mail.maillist.view.BannerTracking

import kotlinx.coroutines.CoroutineScope

internal class ShoppingListViewModelTrackBannerAdClosure(
        private val adType: String,
        private val action: BannerTracking,
        private val model: ShoppingListViewModel,
        private val trackingLabel: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any action other than VIEW maps to "click"; for example, adType "top" with VIEW gives
        // event.adplacement.top.view.
        val section = TrackerSection(
                "event.adplacement.$adType.${if (action == BannerTracking.VIEW) "view" else "click"}"
        )
        model.mailModuleTracker.callTracker(model.accountId, section, trackingLabel)
    }
}
