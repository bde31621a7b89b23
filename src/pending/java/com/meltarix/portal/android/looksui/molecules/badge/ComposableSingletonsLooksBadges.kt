/*
 * Holds the composable lambdas of the badge preview. previewLambda lays out every badge type in a
 * grid, drawing each one with themedBadgeLambda and labelling it with badgeLabelLambda.
 */
package com.meltarix.portal.android.looksui.molecules.badge

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LooksGridPreview

internal object ComposableSingletonsLooksBadges {
    // Renders a mail badge of the given type inside the theme of the given brand
    internal val themedBadgeLambda: @Composable (LooksBadgeType, LooksBrand) -> Unit = { type, brand ->
        LooksTheme(brand = brand) {
            LooksMailBadge(type = type) {
                // Sample content for each type: a new-mail badge shows "2 neue" and an unread
                // badge shows the count 13.
                when (type) {
                    LooksBadgeType.MAIL_NEW -> Text(text = "2 neue")
                    LooksBadgeType.MAIL_UNREAD -> Text(text = "13")
                }
            }
        }
    }

    /**
     * Labels each grid cell with the enum constant's name in 10 sp text.
     */
    internal val badgeLabelLambda: @Composable (LooksBadgeType) -> Unit = { type ->
        Text(text = type.name, fontSize = 10.sp)
    }

    internal val previewLambda: @Composable () -> Unit = {
        LooksGridPreview(
            items = LooksBadgeType.entries,
            badge = themedBadgeLambda,
            label = badgeLabelLambda,
        )
    }

    /**
     * These two lambdas render nothing.
     */
    internal val emptyContent1: @Composable () -> Unit = {}
    internal val emptyContent2: @Composable () -> Unit = {}
}
