/*
 * Keeps two composable lambdas as object fields so that each is created once and reused: an
 * outlined AI icon, and an avatar in the primary color that shows that icon as its content.
 */
package com.meltarix.portal.ui.search

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatar
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Ai
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

internal object ComposableSingletons {
    val lambda1192971905: @Composable () -> Unit = {
        NovaIcon(
            NovaIcons.Outlined.Ai,
            ""
        )
    }

    /**
     * Object properties are initialized in declaration order, so the icon lambda must be declared
     * above this one to be set when it is passed as content.
     */
    val lambda1927511382: @Composable () -> Unit = {
        NovaAvatar(
            NovaColor(NovaColorSchemeTokens.Primary),
            content = lambda1192971905
        )
    }
}
