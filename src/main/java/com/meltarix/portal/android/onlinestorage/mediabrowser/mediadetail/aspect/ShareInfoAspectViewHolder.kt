/*
 * Shows the sharing state of a resource in a detail aspect row: a status icon, a status title, an
 * expiration subtitle and, when share V2 is off, an edit-share action. Each update collects the
 * selected user's ShareV2Config flow on a main-thread scope and redraws the row on every emission.
 * Unshared resources hide the row. The icon and labels are rebuilt on each emission from the
 * resource passed to update, using the expiry decider and the labels provider.
 */
package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail.aspect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import com.meltarix.portal.android.lib.moduleintegrator.host.HostApi
import com.meltarix.portal.android.onlinestorage.account.OnlineStorageAccountManager
import com.meltarix.portal.android.onlinestorage.developer.DeveloperPreferences
import com.meltarix.portal.android.onlinestorage.module.R
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import com.meltarix.portal.android.onlinestorage.shares.ShareExpirityDecider
import com.meltarix.portal.android.onlinestorage.shares.ShareLabelsProvider
import com.meltarix.portal.android.remoteconfig.models.ShareV2Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map

class ShareInfoAspectViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    clickListener: View.OnClickListener,
    private val shareExpiryDecider: ShareExpirityDecider,
    private val shareLabelsProvider: ShareLabelsProvider,
    private val onlineStorageAccountManager: OnlineStorageAccountManager,
    private val developerPreferences: DeveloperPreferences,
    private val hostApi: HostApi,
    private val scope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main),
) : AspectViewHolder<Resource>(inflater, parent, clickListener) {
    /**
     * Null until the first update, then the collector launched by the most recent update.
     */
    private var updateJob: Job? = null

    override fun update(data: Resource) {
        // Each call to update cancels the previous collector before starting a new one on scope,
        // so only the latest data writes to this holder.
        updateJob?.cancel()
        updateJob = scope.launch {
            // With no selected account, the config is requested with an empty account id.
            hostApi.remoteConfigsRepository.getUserConfigFlow(
                onlineStorageAccountManager.selectedAccount?.accountId?.value ?: "",
                ShareV2Config::class,
            ).map {
                it.isShareV2Enabled
            }.collect { isShareV2Enabled ->
                if (data.isShared) {
                    // With share V2 enabled the aspect offers no edit action
                    val actionText = if (isShareV2Enabled) {
                        // Clearing the listener together with the action text keeps the row from
                        // reacting to taps when no action is shown.
                        setOnClickListener(null)
                        null
                    } else {
                        resources.getString(R.string.cloud_menu_edit_share)
                    }

                    val shareDescription = data.getShareDescription()
                    setData(
                        shareDescription.shareExpirationTitle,
                        shareDescription.shareExpirationSubtitle,
                        shareDescription.shareStatusIcon,
                        actionText,
                    )
                }
                // Runs on every emission, so an unshared resource hides the row and a shared one
                // is shown after its data is set.
                setVisible(data.isShared)
            }
        }
    }

    fun Resource.getShareDescription() = ShareDescription(
        shareStatusIcon = this.getIcon(),
        shareExpirationTitle = shareLabelsProvider.getShareStatusText(isExpiredShared()),
        shareExpirationSubtitle = shareLabelsProvider.getShareExpirationFullText(this.shareExpirationDateMillis),
    )

    /**
     * Branch order sets priority: an expired share gets the expired icon even if it has a PIN, and
     * a live PIN share gets the PIN icon. Both remaining branches give the plain share icon.
     */
    private fun Resource.getIcon() = when {
        this.isExpiredShared() -> R.drawable.cloud_ic_resource_share_expired
        this.isPinProtectedShare() -> R.drawable.cloud_ic_resource_share_pin
        this.isActiveShare() -> R.drawable.cloud_ic_resource_share
        else -> R.drawable.cloud_ic_resource_share
    }

    private fun Resource.isExpiredShared() =
        shareExpiryDecider.isExpired(shareExpirationDateMillis)

    /**
     * Exact negation of isExpiredShared, so in getIcon every non-expired share without a PIN stops
     * at this branch.
     */
    private fun Resource.isActiveShare(): Boolean =
        !shareExpiryDecider.isExpired(shareExpirationDateMillis)

    private fun Resource.isPinProtectedShare() = hasSharePin

    /**
     * Holds the three values handed to setData for a shared resource.
     */
    class ShareDescription(
        @DrawableRes val shareStatusIcon: Int,
        val shareExpirationTitle: String,
        val shareExpirationSubtitle: String,
    )
}
