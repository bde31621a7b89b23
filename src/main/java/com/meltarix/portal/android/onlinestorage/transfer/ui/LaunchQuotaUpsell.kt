/*
 * Opens the quota upsell from the upload queue screen, then logs the buy-link action under the
 * upload queue campaign string.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint
import com.meltarix.portal.android.onlinestorage.module.R

internal suspend fun UploadQueueFragment.launchQuotaUpsell(entryPoint: EntryPoint) {
    // A detached fragment has no context, so nothing is launched or logged.
    val context = this.context ?: return
    cloudUpsellManager.launchUpsell(context, entryPoint, iapLauncher, anaDispatcher)

    val campaign = getString(R.string.cloud_ott_upsell_campaign_upload_queue)
    analyticsHelper.logBuyLinkInUploadQueueUpgradeDialogUserAction(campaign)
}
