/*
 * Holds fixed composable lambdas for smart search pieces: an avatar showing a search icon, and an
 * answer list item fed with a sample title and HTML text. Each lambda is created once, when the
 * object is first accessed, and can then be invoked any number of times.
 */
package com.meltarix.portal.search.ui

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.designsystem.component.avatar.NovaAvatar
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.search
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

object SmartSearchComponentsSingletons {
    /**
     * Draws a primary-coloured avatar with the outlined search icon, giving it an empty content
     * description.
     */
    val avatarLambda: @Composable () -> Unit =
        @Composable {
            NovaAvatar(
                NovaColor(NovaColorSchemeTokens.Primary),
                icon = { NovaIcon(icon = NovaIcons.Outlined.search, contentDescription = "") },
            )
        }

    /**
     * Draws the answer item with a title, an HTML body and a true flag, and limits the text to
     * four lines.
     */
    private val aiAnswerLambda: @Composable () -> Unit =
        @Composable {
            SmartSearchAnswerListItem(
                "AI Answer",
                "<p>Die letzte gesendete Mail war:</p><ul><li>in der Mail vom 31.03.2026 von jane.doe&#64;mail.example</li></ul>",
                true,
                maxLines = 4,
            )
        }
}
