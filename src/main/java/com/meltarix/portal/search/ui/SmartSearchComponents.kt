/*
 * Renders a smart search answer as a list item whose HTML text is first drawn in full, measured
 * against a line limit, and then clipped behind a show more/less toggle if it overflows. The main
 * composable keeps two pieces of state, both reset when the answer changes: a measurement result,
 * and a user choice that also survives saved-state restoration. The first text layout records
 * whether the line count exceeds maxLines. After that, the expanded flag follows the user's last
 * toggle, or the measurement if the user has not acted. The toggle button appears only for
 * overflowing text, and an optional disclaimer row follows it.
 */
package com.meltarix.portal.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.designsystem.component.button.NovaButtonDefaults
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.text.NovaHtmlText
import com.meltarix.portal.android.designsystem.compound.list.SmartSearchInfoListItem
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Ai
import com.meltarix.portal.android.designsystem.icon.outlined.ChevronDownSmall
import com.meltarix.portal.android.designsystem.icon.outlined.ChevronUpSmall
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.mail.maillist.R

/**
 * UNMEASURED lasts until the first layout callback; TOO_BIG or FINE is then set once and kept for
 * the same answer.
 */
private enum class MeasurementResult { UNMEASURED, TOO_BIG, FINE }
/**
 * DID_NOTHING_YET lets the measurement decide the expanded state; the other two values override
 * it.
 */
private enum class UserAction { DID_NOTHING_YET, COLLAPSE, EXPAND }

/**
 * Previews the item inside the current brand's theme, with a long answer, a six-line limit and the
 * disclaimer shown.
 */
@Preview
@Composable
private fun SmartSearchAnswerListItemPreview() {
    NovaTheme(LocalNovaBrand.current) {
        SmartSearchAnswerListItem(
            answer = "To answer your question: I can only base my responses on the emails in your mailbox and third party sources${'$'}. Here are some functions you can try out in your mailbox: Ask questions about which all other information you need from your mailbox. Have an email drafted for you containing the generated response / email summary.",
            showDisclaimer = true,
            maxLines = 6,
            onLinkClick = {},
            title = "something"
        )
    }
}

/**
 * A 'list item' for displaying a smart search answer. Uses maxLines lines of the answer as visible summary
 * and allows to expand to show the full set of lines.
 *
 * @param title text rendered in the headline
 * @param answer text rendered as original result with formatting maintained; may contain <a href="..." block
 * @param showDisclaimer whether an additional short line is rendered below the answer to express a disclaimer
 * @param modifier for the overall list item
 * @param maxLines amount of lines from the original text to expose as excerpt
 * @param onLinkClick invoked when a link from the [answer] was clicked
 */
@Composable
fun SmartSearchAnswerListItem(
    title: String,
    answer: String,
    showDisclaimer: Boolean,
    modifier: Modifier = Modifier,
    maxLines: Int = 6,
    onLinkClick: (String) -> Unit = {},
) {
    // Plain remember, so a recreated screen measures again, while keying on answer forces a fresh
    // measurement for new text.
    var layout by remember(answer) { mutableStateOf(MeasurementResult.UNMEASURED) }
    // Saveable so the user's toggle survives recreation; keying on answer discards the toggle when
    // a different answer arrives.
    var userAction by rememberSaveable(answer) { mutableStateOf(UserAction.DID_NOTHING_YET) }
    // Show everything until measured; afterwards follow the user's choice or the measurement
    val expanded = layout == MeasurementResult.UNMEASURED || (if (userAction != UserAction.DID_NOTHING_YET) userAction == UserAction.EXPAND else layout == MeasurementResult.FINE)

    SmartSearchInfoListItem(
        leadingContent = {
            NovaIcon(
                vector = NovaIcons.Outlined.Ai,
                contentDescription = null,
            )
        },
        modifier = modifier,
        headlineContent = { Text(title) },
        supportingContent = {
            Column(
                verticalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
                horizontalAlignment = Alignment.Start,
            ) {
                // While UNMEASURED, expanded is true and maxLines becomes Int.MAX_VALUE, so the
                // first layout reports the full line count. A layout already clipped to maxLines
                // could never report more lines than the limit, so it would never yield TOO_BIG.
                NovaHtmlText(
                    text = answer,
                    maxLines = if (expanded) Int.MAX_VALUE else maxLines,
                    onTextLayout = { result: TextLayoutResult ->
                        if (layout == MeasurementResult.UNMEASURED) {
                            // The guard makes this run only on the first layout, so later clipped
                            // layouts cannot overwrite it. For example, 9 lines with maxLines 6
                            // gives TOO_BIG, which turns expanded to false, and the text
                            // recomposes showing 6 lines.
                            layout = measure(result.lineCount, maxLines)
                        }
                    },
                    onLinkClick = onLinkClick,
                )
            }
        },
        extraContent = {
            if (layout == MeasurementResult.TOO_BIG) {
                // The click flips the state that is currently shown. A first tap on clipped text
                // stores EXPAND, and from then on the stored choice overrides the measurement.
                SmartSearchExpandButton(
                    isExpanded = expanded,
                    onClick = {
                        userAction = deriveUserAction(expanded)
                    },
                )
            }
            if (showDisclaimer)
                SmartSearchDisclaimer()
        },
    )
}

/**
 * Shows a 16dp AI icon beside a localized disclaimer string in small body text.
 */
@Composable
private fun SmartSearchDisclaimer() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xxs),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        NovaIcon(
            vector = NovaIcons.Outlined.Ai,
            contentDescription = null,
            modifier = Modifier
                .size(16.dp),
        )
        Text(
            text = stringResource(R.string.smart_search_ai_disclaimer),
            style = NovaTheme.typography.bodySmall,
            color = NovaTheme.colorScheme.onSurface,
        )
    }
}

/**
 * The label and chevron describe the action a tap will take: when expanded, it shows "show less"
 * with an up chevron, and when collapsed, "show more" with a down chevron.
 */
@Composable
private fun SmartSearchExpandButton(
    isExpanded: Boolean,
    onClick: () -> Unit,
) {
    NovaTextButton(
        onClick = onClick,
        shapes = NovaButtonDefaults.shapes(NovaTheme.shapes.extraSmall),
        contentPadding = PaddingValues(horizontal = 0.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (isExpanded) {
                Text(
                    text = stringResource(R.string.smart_search_show_less),
                )
                NovaIcon(
                    vector = NovaIcons.Outlined.ChevronUpSmall,
                    contentDescription = "",
                )
            } else {
                Text(
                    text = stringResource(R.string.smart_search_show_more),
                )
                NovaIcon(
                    vector = NovaIcons.Outlined.ChevronDownSmall,
                    contentDescription = "",
                )
            }
        }
    }
}

/**
 * Returns the opposite of the visible state, so expanded gives COLLAPSE and collapsed gives
 * EXPAND.
 */
private fun deriveUserAction(expanded: Boolean) =
    if (expanded) UserAction.COLLAPSE else UserAction.EXPAND

/**
 * The comparison is strictly greater: 6 lines with maxLines 6 is FINE and gets no toggle, while 7
 * lines is TOO_BIG.
 */
private fun measure(lineCount: Int, maxLines: Int) =
    if (lineCount > maxLines) MeasurementResult.TOO_BIG else MeasurementResult.FINE
