/*
 * Maps an update's staleness level to a color: an Android color resource for views, or a theme
 * color for Compose. A null staleness gets the same success color as LOW.
 */
package com.meltarix.portal.helper.update

import androidx.annotation.ColorRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.helper.update.UpdateAvailabilityListener.Staleness
import com.meltarix.portal.mail.R

object UpdateStalenessHelper {

    @ColorRes
    fun getColorForStaleness(staleness: Staleness?): Int {
        // This mapping repeats the one in getComposeColorForStaleness, so change both together or
        // views and Compose screens will show different colors.
        return when (staleness) {
            Staleness.MEDIUM -> R.color.warning
            Staleness.HIGH -> R.color.error
            Staleness.LOW, null -> R.color.success
        }
    }

    @Composable
    fun getComposeColorForStaleness(staleness: Staleness?): Color {
        return when (staleness) {
            Staleness.MEDIUM -> LooksTheme.colors.warning
            Staleness.HIGH -> LooksTheme.colors.error
            Staleness.LOW, null -> LooksTheme.colors.success
        }
    }
}
