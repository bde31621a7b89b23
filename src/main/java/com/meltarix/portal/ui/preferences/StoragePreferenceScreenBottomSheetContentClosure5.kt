/*
 * Draws a full-width column of tappable menu rows, one for each item in list order. Each row has
 * an icon and a label taken from the same string resource, and tapping the row runs that item's
 * callback. Colours and font size come from LooksTheme. An empty list gives an empty column.
 */
package com.meltarix.portal.ui.preferences

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme

/**
 * Bottom sheet content: one clickable row (icon and label) per item.
 */
class StoragePreferenceScreenBottomSheetContentClosure5(
    private val items: List<Triple<ImageVector, Int, () -> Unit>>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each Triple holds the icon, then a string resource id that is used for both the
            // label and the icon's description, then the click action.
            for ((icon, textResId, action) in items) {
                // clickable comes before padding, so the whole 56dp row is the touch target,
                // including the 16dp side insets.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .clickable { action() }
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon's content description is the same text as the visible label.
                    Icon(
                        imageVector = icon,
                        contentDescription = stringResource(id = textResId),
                        modifier = Modifier.size(24.dp),
                        tint = LooksTheme.colors.onSurface
                    )
                    Spacer(modifier = Modifier.width(16.dp))
                    // weight(1f) gives the label the width left after the 32dp of padding, the
                    // 24dp icon and the 16dp spacer.
                    Text(
                        text = stringResource(id = textResId),
                        modifier = Modifier.weight(1f),
                        color = LooksTheme.colors.onSurface,
                        fontSize = LooksTheme.typography.body1.fontSize
                    )
                }
            }
        }
    }
}
