/*
 * Draws a full-width raised footer that places optional caller content above a centered, dimmed
 * two-line notice. The second line of the notice starts with an inline lock icon. The public
 * composable handles the surface, the window insets and the spacing, and the private text helper
 * builds the notice. In that helper, the placeholder id in the annotated string must match the key
 * of its inline-content map, or the icon is not drawn. Two previews show the footer with a button
 * and with no content.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.onlinestorage.module.R

/**
 * Insets are applied before the padding values, so system-bar space sits outside the default 16 dp
 * horizontal and 10 dp vertical padding; by default only the bottom and side safe-drawing insets
 * apply, so the top edge stays flush.
 */
@Composable
internal fun FooterMadeInGermany(
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    insets: WindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom + WindowInsetsSides.Horizontal),
    content: @Composable () -> Unit = {},
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = NovaTheme.colorScheme.surface,
        shadowElevation = 8.dp,
    ) {
        Column(
            modifier = Modifier
                .windowInsetsPadding(insets)
                .padding(values)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Caller content comes first, so an action sits above the notice; with the default
            // empty lambda only the notice is emitted and spacedBy adds no gap.
            content()
            TextWithIcon()
        }
    }
}

@Composable
private fun TextWithIcon() {
    val text = buildAnnotatedString {
        append(stringResource(R.string.cloud_backup_made_in_germany_text))
        append("\n")
        // "[icon]" is the alternate text kept in the string for the placeholder; "inlineContent"
        // must equal the map key below.
        appendInlineContent("inlineContent", "[icon]")
        append(" ")
        append(stringResource(R.string.cloud_backup_made_in_germany_subtext))
    }

    val inlineContent = mapOf(
        "inlineContent" to InlineTextContent(
            Placeholder(
                width = 16.sp,
                height = 16.sp,
                PlaceholderVerticalAlign.Center,
            ),
        ) {
            Icon(
                painter = painterResource(id = com.meltarix.portal.android.designsystem.R.drawable.lock),
                contentDescription = null,
                tint = NovaTheme.colorScheme.primary,
            )
        },
    )

    // The 0.6 alpha dims the notice against the surface, e.g. below a full-contrast button.
    Text(
        text = text,
        modifier = Modifier.fillMaxWidth(),
        color = NovaTheme.colorScheme.onSurface.copy(alpha = 0.6f),
        textAlign = TextAlign.Center,
        inlineContent = inlineContent,
        style = NovaTheme.typography.bodySmall,
    )
}

@PreviewLightDark
@Composable
private fun FooterWithActionPreview() {
    NovaTheme {
        // The trailing lambda becomes the content slot, so the button renders above the notice.
        FooterMadeInGermany {
            Button(
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(text = stringResource(R.string.onlinestorage_button_automatic_backup_off_action))
            }
        }
    }
}

@PreviewLightDark
@Composable
private fun FooterWithoutActionPreview() {
    NovaTheme {
        FooterMadeInGermany()
    }
}
