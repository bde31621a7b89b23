/*
 * Holds two composable lambdas as fields of an object, so every caller reuses the same instances.
 * The second draws an avatar in the theme's primary colour whose content is the first, an outlined
 * icon.
 */
package com.meltarix.portal.ui.search

import androidx.compose.runtime.Composable

import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatar
import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatarDefaults
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Ai
import com.meltarix.portal.android.designsystem.theme.NovaTheme

internal object SearchMailActivityComposableSingletons {
    val lambda_1: @Composable () -> Unit = {
        NovaIcon(NovaIcons.Outlined.Ai, "")
    }

    /**
     * The colour is read from NovaTheme at composition time, so it follows whichever theme
     * encloses the call site.
     */
    val lambda_2: @Composable () -> Unit = {
        NovaAvatar(
            color = NovaAvatarDefaults.color(NovaTheme.colorScheme.primary),
            content = lambda_1,
        )
    }
}
