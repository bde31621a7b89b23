package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.list.NovaListItem
import com.meltarix.portal.android.designsystem.modifier.ProvideNovaShimmerTheme
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.designsystem.theme.provider.ProvideContentColorTextStyle

/**
 * An informational, non-interactive list item for smart search.
 *
 * @param leadingContent A composable to display at the start of the item.
 * @param headlineContent The main title of the item.
 * @param supportingContent The secondary text or description.
 * @param modifier The modifier to be applied to the list item.
 * @param extraContent Optional extra content to be displayed below the supporting text.
 * If null, nothing is rendered.
 */
@Composable
fun SmartSearchInfoListItem(
    leadingContent: @Composable () -> Unit,
    headlineContent: @Composable () -> Unit,
    supportingContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    extraContent: (@Composable () -> Unit)? = null,
) {
    // Remembered so one instance lives across recompositions. With a no-op source, NovaListItem
    // gets no press or focus interactions to show, which keeps the item visually non-interactive.
    val interactionSource = remember { NoOpInteractionSource() }

    // NovaListItem takes a click handler, so an empty lambda is passed. The item looks clickable
    // to the list but does nothing when tapped.
    NovaListItem(
        onClick = {},
        modifier = modifier,
        interactionSource = interactionSource,
        leadingContent = leadingContent,
        headlineContent = {
            TitleDecorator(headlineContent = headlineContent)
        },
        supportingContent = {
            SupportingContentDecorator(
                supportingContent = supportingContent,
                extraContent = extraContent,
            )
        },
    )
}

/**
 * A shimmering version of [SmartSearchInfoListItem] that displays a loading state.
 *
 * @param content The leading composable, representing a piece of the shimmering layout.
 */
@Composable
fun ShimmeringSmartSearchInfoListItem(
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared placeholder for the headline, supporting and extra slots.
    val shimmerPlaceholder: @Composable () -> Unit = {
        Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
    }

    // The shimmer theme wraps the whole item, so every slot picks it up, including the
    // placeholders and the caller's leading content.
    ProvideNovaShimmerTheme {
        // extraContent is passed as a non-null placeholder, so the loading state shows three 16.dp
        // bars: headline, supporting and extra.
        SmartSearchInfoListItem(
            headlineContent = { shimmerPlaceholder() },
            supportingContent = { shimmerPlaceholder() },
            leadingContent = { content() },
            modifier = modifier,
            extraContent = { shimmerPlaceholder() },
        )
    }
}

@Composable
private fun SupportingContentDecorator(
    supportingContent: @Composable () -> Unit,
    extraContent: (@Composable () -> Unit)? = null,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Supporting text uses onSurface with bodyMedium. Extra content sits outside this provider
        // and keeps the surrounding color and style.
        ProvideContentColorTextStyle(
            color = NovaTheme.colorScheme.onSurface,
            style = NovaTheme.typography.bodyMedium,
            content = supportingContent,
        )
        // When extraContent is null, nothing follows the supporting text, so the column holds only
        // that text.
        extraContent?.invoke()
    }
}

@Composable
private fun TitleDecorator(headlineContent: @Composable () -> Unit) {
    // The headline uses the same onSurface color as the supporting text but the emphasized
    // bodyLarge style, which sets it apart.
    ProvideContentColorTextStyle(
        color = NovaTheme.colorScheme.onSurface,
        style = NovaTheme.typography.bodyLargeEmphasized,
        content = headlineContent,
    )
}
