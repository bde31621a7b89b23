/*
 * Groups the types behind a share's general-settings screen: an immutable state snapshot, a sealed
 * set of events carrying concrete data such as the link, a ShareDetail or a snackbar message, and
 * a sealed set of UI actions that mostly carry none. Because both interfaces are sealed, a when
 * over them can be exhaustive, so a new subtype must be handled wherever they are matched.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.ui

import android.content.Context

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ShareDetail
import com.meltarix.portal.android.onlinestorage.moments.create.SnackbarMessage
import com.meltarix.portal.android.onlinestorage.shares.settings.ShareLinkAction
import com.meltarix.portal.android.onlinestorage.shares.settings.data.DisplayImageSource
import com.meltarix.portal.android.onlinestorage.shares.settings.data.ExpirationPeriod
import com.meltarix.portal.android.onlinestorage.shares.settings.data.Permission

object ShareGeneralSettingsContent {

    data class GeneralSettingsState(
        val resourceName: String,
        val placeholderIconResId: Int,
        val resourceIcon: DisplayImageSource?,
        val previewImage: DisplayImageSource?,
        val showPlayIcon: Boolean,
        val expiry: String?,
        val permissions: StringValue,
        val showAccessSettings: Boolean,
    ) {
        companion object {
            /**
             * Value before any share is loaded: empty name, placeholder id 0, no images, expiry or
             * access panel, and the Viewer label as default permission.
             */
            val Initial = GeneralSettingsState(
                resourceName = "",
                placeholderIconResId = 0,
                resourceIcon = null,
                previewImage = null,
                showPlayIcon = false,
                expiry = null,
                permissions = Permission.Viewer.nameRes,
                showAccessSettings = false,
            )
        }
    }

    sealed interface GeneralSettingsEvent {
        data class ShareAsEmail(
            val shareLink: String,
            val mailBody: (Context) -> String,
        ) : GeneralSettingsEvent

        data object ShareViaOtherOptions : GeneralSettingsEvent

        data class ShowSnackbar(val message: SnackbarMessage) : GeneralSettingsEvent

        data class CopyShareLink(val shareLink: String) : GeneralSettingsEvent

        data class UpdateShareDetailWithAccessSettings(
            val shareDetail: ShareDetail,
            val shareLinkAction: ShareLinkAction? = null,
        ) : GeneralSettingsEvent
    }

    /**
     * UI action
     */
    sealed interface GeneralSettingsUiAction {
        data object OpenAccessSettings : GeneralSettingsUiAction
        data object CloseAccessSettings : GeneralSettingsUiAction
        data object CopyShareLink : GeneralSettingsUiAction
        data object ShareAsEmail : GeneralSettingsUiAction
        data object ShareViaOtherOptions : GeneralSettingsUiAction

        /**
         * The only UI action with a payload, carrying permission and expiration period together in
         * one update.
         */
        data class UpdateAccessInfo(
            val permission: Permission,
            val expirationPeriod: ExpirationPeriod,
        ) : GeneralSettingsUiAction
    }
}
