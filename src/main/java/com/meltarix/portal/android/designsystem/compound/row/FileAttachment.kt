/*
 * Draws one attachment as an outlined assist chip. The chip's label is a single line of text cut
 * with an ellipsis, and its leading slot shows the given icon. A tap calls onClick directly.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.theme.NovaTheme

class FileAttachment(
    private val label: String,
    private val onClick: () -> Unit,
    private val icon: @Composable (() -> Unit),
) : Attachment {

    @Composable
    override fun Content() {
        AssistChip(
            onClick = onClick,
            label = {
                Text(
                    text = label,
                    modifier = Modifier
                        .sizeIn(maxWidth = 72.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = NovaTheme.typography.labelLarge,
                )
            },
            leadingIcon = icon,
            colors = AssistChipDefaults.assistChipColors(
                leadingIconContentColor = NovaTheme.colorScheme.outline,
            ),
            border = AssistChipDefaults.assistChipBorder(
                enabled = true,
                borderColor = NovaTheme.colorScheme.outline,
            ),
        )
    }
}
