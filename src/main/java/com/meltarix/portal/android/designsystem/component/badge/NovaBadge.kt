/*
 * Turns a badge variant into a container color and optional row content, then hands both to the
 * Material 3 Badge through a private overload. The numeric badges first turn an integer into
 * clamped label text, remembered per number, and wrap it in a Text inside a high- or low-emphasis
 * variant. Small variants pass no content, so Badge draws its small contentless form.
 */
package com.meltarix.portal.android.designsystem.component.badge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.color.NovaColor
import com.meltarix.portal.android.designsystem.theme.color.token.NovaColorSchemeTokens

@Composable
fun NovaBadge(
    modifier: Modifier = Modifier,
    type: NovaBadgeType = NovaBadgeDefaults.type,
) {
    // These are left unassigned so that every branch of the when must assign both, and the
    // compiler rejects any branch that misses one.
    val containerColor: Color
    val content: (@Composable RowScope.() -> Unit)?
    when(type) {
        is NovaBadgeType.HighEmphasis -> {
            // High emphasis takes the theme's error color, while low emphasis takes the primary
            // container color.
            containerColor = NovaTheme.colorScheme.error
            content = type.content
        }
        is NovaBadgeType.LowEmphasis -> {
            containerColor = NovaTheme.colorScheme.primaryContainer
            content = type.content
        }
        is NovaBadgeType.Small -> {
            // The color comes from the variant itself, and the content is dropped.
            containerColor = type.color.value
            content = null
        }
    }

    NovaBadge(
        modifier = modifier,
        containerColor = containerColor,
        content = content,
    )
}

@Composable
fun NovaHighEmphasisNumericBadge(
    number: Int,
    modifier: Modifier = Modifier,
) {
    // The label is worked out once for each distinct number and reused across recompositions.
    val value = rememberNumericBadgeValue(number = number)
    NovaBadge(
        modifier = modifier,
        type = NovaBadgeType.HighEmphasis(
            content = {
                Text(text = value)
            },
        ),
    )
}

@Composable
fun NovaLowEmphasisNumericBadge(
    number: Int,
    modifier: Modifier = Modifier,
) {
    val value = rememberNumericBadgeValue(number = number)
    NovaBadge(
        modifier = modifier,
        type = NovaBadgeType.LowEmphasis(
            content = {
                Text(text = value)
            },
        ),
    )
}

/**
 * Negative numbers clamp to 0 and large ones cap at 999. For example, -5 gives "0", 999 gives
 * "999", and 1500 caps to 999 and becomes "999+".
 */
@Composable
private fun rememberNumericBadgeValue(number: Int) = remember(number) {
    val minValue = 0
    val cappedMin = number.coerceAtLeast(minValue)

    val maxValue = 999
    val cappedMax = cappedMin.coerceAtMost(maxValue)

    // This tests the raw number rather than the clamped one, so the plus sign appears only when
    // the value was actually cut down.
    if (number > maxValue) {
        "$cappedMax+"
    } else {
        cappedMax.toString()
    }
}

/**
 * This is the only call site of the Material 3 Badge, and null content here gives the small badge
 * form.
 */
@Composable
private fun NovaBadge(
    containerColor: Color,
    modifier: Modifier = Modifier,
    content: (@Composable RowScope.() -> Unit)? = null,
) {
    Badge(
        modifier = modifier,
        containerColor = containerColor,
        content = content,
    )
}

@Composable
private fun NovaBadgePreview() {
    NovaTheme {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Row() {
                NovaBadge()
            }
            Row {
                NovaBadge(
                    type = NovaBadgeType.Small(
                        color = NovaColor(NovaColorSchemeTokens.Secondary),
                    ),
                )
                NovaBadge(
                    type = NovaBadgeType.Small(
                        color = NovaColor(NovaColorSchemeTokens.Secondary),
                    ),
                )
                NovaBadge(
                    type = NovaBadgeType.Small(
                        color = NovaColor(NovaColorSchemeTokens.Secondary),
                    ),
                )
                NovaBadge(
                    type = NovaBadgeType.Small(
                        color = NovaColor(NovaColorSchemeTokens.Secondary),
                    ),
                )
            }
        }
    }
}
