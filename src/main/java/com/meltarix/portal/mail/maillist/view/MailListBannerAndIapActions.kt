/*
 * Adapts banner ad callbacks and in-app purchase launches to functions supplied by the caller.
 * Display and click events pass their URL lists to the tracking function. A failed load passes its
 * uuid to the fallback function. A purchase request is turned into an intent for the purchase
 * screen.
 */
package com.meltarix.portal.mail.maillist.view

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.meltarix.portal.android.inapppurchase.ui.InAppPurchaseActivity
import com.meltarix.portal.android.inapppurchase.ui.model.IapLaunchRequest
import com.meltarix.portal.android.mail.advertising.presentation.banner.BannerAdActions
import com.meltarix.portal.mail.maillist.iap.IapLauncher

class MailListBannerAndIapActions(
    private val trackMeasurePoints: (List<String>) -> Unit,
    private val handleFallback: (String) -> Unit,
    private val contextProvider: () -> Context?,
    private val launcherProvider: () -> ActivityResultLauncher<Intent>
) : BannerAdActions, IapLauncher {

    /**
     * Re-read from its provider on every access rather than stored, and may be null.
     */
    private val context get() = contextProvider.invoke()
    private val launcher get() = launcherProvider.invoke()

    override fun onBannerAdDisplayed(displayUrl: List<String>?, adType: String, trackingLabel: String) {
        trackMeasurePoints.invoke(displayUrl.orEmpty())
    }

    override fun onBannerAdClicked(clickUrl: List<String>?, adType: String, trackingLabel: String) {
        trackMeasurePoints.invoke(clickUrl.orEmpty())
    }

    override fun onBannerFailedToLoad(failedUuid: String) {
        handleFallback.invoke(failedUuid)
    }

    override fun startIapLauncher(request: IapLaunchRequest) {
        // Nothing is launched without a context, and the launcher is only fetched when one exists.
        context?.let { launcher.launch(InAppPurchaseActivity.newInstance(it, request = request)) }
    }
}
