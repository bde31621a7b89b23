/*
 * Describes the floating action button's icon, accessibility text, bottom padding and click
 * action, with four ready-made presets for callers to pick from.
 */
package com.meltarix.portal.android.onlinestorage.homescreen.fab

import androidx.compose.ui.graphics.vector.ImageVector
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Add
import com.meltarix.portal.android.designsystem.icon.outlined.Share
import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R

data class FabState(
    val icon: ImageVector?,
    val contentDescription: StringValue?,
    val hasExtraPaddingBottom: Boolean,
    val action: FabAction,
) {
    companion object {
        /**
         * Both hidden presets pair a null icon and description with FabAction.None; they differ
         * only in hasExtraPaddingBottom.
         */
        val hidden = FabState(
            icon = null,
            contentDescription = null,
            hasExtraPaddingBottom = false,
            action = FabAction.None,
        )
        val hiddenWithBottomPadding = FabState(
            icon = null,
            contentDescription = null,
            hasExtraPaddingBottom = true,
            action = FabAction.None,
        )
        /**
         * Add icon that triggers OnCreateFileClick, keeping the extra bottom padding like
         * hiddenWithBottomPadding.
         */
        val createResources = FabState(
            icon = NovaIcons.Outlined.Add,
            contentDescription = StringValue.of(R.string.cloud_resource_list_fab_content_description),
            hasExtraPaddingBottom = true,
            action = FabAction.OnCreateFileClick,
        )
        /**
         * Share icon that triggers OnShareClick, with no extra bottom padding, matching hidden.
         */
        val share = FabState(
            icon = NovaIcons.Outlined.Share,
            contentDescription = StringValue.of(R.string.cloud_resource_list_quick_share_fab_content_description),
            hasExtraPaddingBottom = false,
            action = FabAction.OnShareClick,
        )
    }
}
