/*
 * Keeps two fixed composable lambdas as object-level values, so each is created once and the same
 * instance is reused on every recomposition.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.search.compose.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Close
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R

internal object ComposableSingletonsTimelineSearchSuggestionsComposableKt {

    /**
     * Close icon whose content description is the remove-from-list string, tinted with the theme's
     * onSurfaceVariant color.
     */
    internal val lambda270982442: @Composable () -> Unit = {
        NovaIcon(
            vector = NovaIcons.Outlined.Close,
            contentDescription = stringResource(R.string.cloud_menu_remove_from_list),
            tint = NovaTheme.colorScheme.onSurfaceVariant,
        )
    }

    /**
     * Retry label in labelLarge style; its RowScope receiver means it can only be invoked from a
     * Row-based content slot.
     */
    internal val lambda1618377299: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cloud_notification_action_retry),
            style = NovaTheme.typography.labelLarge,
        )
    }
}
