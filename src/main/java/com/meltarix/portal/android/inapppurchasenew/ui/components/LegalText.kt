/*
 * Renders legal copy as small label text, with weight W400. It turns tap handling on only when a
 * callback exists, handing the decision to maybeClickable.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight

import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.inapppurchasenew.ui.util.maybeClickable

/**
 * Displays [string] as small legal text.
 *
 * The text is clickable only when [onTap] is given.
 */
@Composable
internal fun LegalText(
    string: AnnotatedString,
    modifier: Modifier = Modifier,
    onTap: (() -> Unit)? = null,
) {
    // Remembered so the same source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // Rebuilt only when onTap changes. The safe call lets a non-null lambda be passed even when
    // onTap is null; clicks are disabled in that case.
    val onClick: () -> Unit = remember(onTap) { { onTap?.invoke() } }

    Text(
        text = string,
        modifier = modifier.maybeClickable(
            enabled = onTap != null,
            interactionSource = interactionSource,
            onClick = onClick,
        ),
        style = NovaTheme.typography.labelSmall.copy(fontWeight = FontWeight.W400),
    )
}
