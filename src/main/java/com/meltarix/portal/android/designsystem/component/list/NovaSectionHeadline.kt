/*
 * Draws a one-line section headline in two forms: a static one with an optional divider below, and
 * a clickable one with a trailing chevron and a focus border. Both forms use SectionHeadlineText
 * for the title style and take their padding from NovaSectionHeadlineDefaults.contentPadding. In
 * the clickable form, one remembered MutableInteractionSource is given to clickable, and the focus
 * state read from it decides whether the border is drawn.
 */
package com.meltarix.portal.android.designsystem.component.list

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow

import com.meltarix.portal.android.designsystem.component.divider.NovaHorizontalDivider
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.ChevronRightSmall
import com.meltarix.portal.android.designsystem.theme.NovaTheme

@Composable
fun NovaStaticSectionHeadline(
    text: String,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Padding goes only on the text, so the divider below runs across the full width without
        // an inset.
        SectionHeadlineText(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(NovaSectionHeadlineDefaults.contentPadding)
        )
        if (showDivider) {
            NovaHorizontalDivider()
        }
    }
}

@Composable
fun NovaInteractiveSectionHeadline(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val shape = NovaTheme.shapes.small

    // When unfocused, the empty Modifier adds nothing to the chain, so no border is drawn.
    val focusModifier = if (isFocused) {
        val width = NovaSectionHeadlineDefaults.focusBorderWidth
        Modifier.border(width = width, color = NovaTheme.colorScheme.primary, shape = shape)
    } else {
        Modifier
    }

    // The border uses the same shape as clip, so the outline follows the clipped corners. Padding
    // comes after clickable, so the padded area is part of the touch and ripple area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(focusModifier)
            .clip(shape)
            .clickable(
                role = Role.Button,
                interactionSource = interactionSource,
                onClick = onClick
            )
            .then(Modifier.padding(NovaSectionHeadlineDefaults.contentPadding)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xs)
    ) {
        // weight(1f) gives the text whatever width the chevron leaves, so a long title ends in an
        // ellipsis and the chevron stays in view.
        SectionHeadlineText(
            text = text,
            modifier = Modifier.weight(1f)
        )
        // The chevron is hidden from accessibility because the row's Button role already marks the
        // action.
        NovaIcon(
            vector = NovaIcons.Outlined.ChevronRightSmall,
            contentDescription = null,
            modifier = Modifier.semantics { hideFromAccessibility() },
            tint = NovaTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
private fun SectionHeadlineText(
    text: String,
    modifier: Modifier
) {
    // With softWrap off and maxLines 1, the title never wraps and text that does not fit ends in
    // an ellipsis.
    Text(
        text = text,
        modifier = modifier,
        style = NovaTheme.typography.titleSmall,
        color = NovaTheme.colorScheme.onSurface,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 1
    )
}
