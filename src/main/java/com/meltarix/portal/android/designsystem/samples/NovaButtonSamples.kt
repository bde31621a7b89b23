package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.designsystem.component.button.NovaButton
import com.meltarix.portal.android.designsystem.component.button.NovaButtonDefaults
import com.meltarix.portal.android.designsystem.component.button.NovaOutlinedButton
import com.meltarix.portal.android.designsystem.component.button.NovaTextButton
import com.meltarix.portal.android.designsystem.component.button.NovaTonalButton
import com.meltarix.portal.android.designsystem.component.button.ProvideButtonFeature
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.designsystem.icon.NovaIcons
import com.meltarix.portal.android.designsystem.icon.outlined.Premium
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Top alignment keeps both variants lined up at their upper edge even if the feature flag changes
 * their height.
 */
private val buttonRow = @Composable {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
        verticalAlignment = Alignment.Top,
    ) {
        // The first argument toggles the button feature for everything inside, so the two samples
        // differ only by this flag and render side by side for comparison.
        ProvideButtonFeature(false, novaButtonSample)

        ProvideButtonFeature(true, novaButtonFeatureSample)
    }
}

private val novaButtonSample = @Composable {
    NovaButton(
        onClick = {},
        content = novaButtonSampleLabel,
    )
}

/**
 * Labels take a RowScope receiver because button content is laid out in a row, which lets callers
 * use row modifiers inside.
 */
private val novaButtonSampleLabel: @Composable RowScope.() -> Unit = {
    Text("Send")
}

private val novaButtonFeatureSample = @Composable {
    NovaButton(
        onClick = {},
        content = novaButtonFeatureSampleLabel,
    )
}

private val novaButtonFeatureSampleLabel: @Composable RowScope.() -> Unit = {
    Text("Send")
}

private val outlinedButtonRow = @Composable {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
        verticalAlignment = Alignment.Top,
    ) {
        ProvideButtonFeature(false, novaOutlinedButtonSample)

        ProvideButtonFeature(true, novaOutlinedButtonFeatureSample)
    }
}

private val novaOutlinedButtonSample = @Composable {
    NovaOutlinedButton(
        onClick = {},
        content = novaOutlinedButtonSampleLabel,
    )
}

private val novaOutlinedButtonSampleLabel: @Composable RowScope.() -> Unit = {
    Text("Send")
}

private val novaOutlinedButtonFeatureSample = @Composable {
    NovaOutlinedButton(
        onClick = {},
        content = novaOutlinedButtonFeatureSampleLabel,
    )
}

private val novaOutlinedButtonFeatureSampleLabel: @Composable RowScope.() -> Unit = {
    Text("Send")
}

/**
 * Unlike the other button types, the tonal button is shown without a feature variant or a
 * comparison row.
 */
private val novaTonalButtonSample = @Composable {
    NovaTonalButton(
        onClick = {},
        content = novaTonalButtonSampleLabel,
    )
}

private val novaTonalButtonSampleLabel: @Composable RowScope.() -> Unit = {
    Text("Send")
}

private val textButtonRow = @Composable {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
        verticalAlignment = Alignment.Top,
    ) {
        ProvideButtonFeature(false, novaTextButtonSample)

        ProvideButtonFeature(true, novaTextButtonFeatureSample)
    }
}

private val novaTextButtonSample = @Composable {
    NovaTextButton(
        onClick = {},
        content = novaTextButtonSampleLabel,
    )
}

private val novaTextButtonSampleLabel: @Composable RowScope.() -> Unit = {
    Text("Send")
}

private val novaTextButtonFeatureSample = @Composable {
    NovaTextButton(
        onClick = {},
        content = novaTextButtonFeatureSampleLabel,
    )
}

private val novaTextButtonFeatureSampleLabel: @Composable RowScope.() -> Unit = {
    Text("Send")
}

private val customContentButtonSample = @Composable {
    // All sizing values below are derived from this one height, so padding, shape, icon size and
    // icon spacing stay consistent with each other; changing only one of them would mismatch the
    // custom content against the container.
    val containerHeight = NovaButtonDefaults.MinHeight
    val contentPadding = NovaButtonDefaults.contentPaddingFor(containerHeight)
    val shape = NovaButtonDefaults.shapesFor(containerHeight)

    NovaButton(
        onClick = {},
        shapes = shape,
        contentPadding = contentPadding,
    ) {
        NovaIcon(
            vector = NovaIcons.Outlined.Premium,
            contentDescription = null,
            modifier = Modifier.size(NovaButtonDefaults.iconSizeFor(containerHeight)),
        )
        // Spacing between icon and label comes from the same height as the icon so the gap scales
        // with the button.
        Gap(Modifier.size(NovaButtonDefaults.iconSpacingFor(containerHeight)))
        Text("Like")
    }
}

private val extraSmallCustomContentButtonSample = @Composable {
    // Same recipe as the standard-height sample but keyed to the extra-small height, showing that
    // custom content must take every size from the same height to match the smaller container.
    val containerHeight = NovaButtonDefaults.ExtraSmallContainerHeight
    val contentPadding = NovaButtonDefaults.contentPaddingFor(containerHeight)
    val shape = NovaButtonDefaults.shapesFor(containerHeight)

    NovaButton(
        onClick = {},
        shapes = shape,
        contentPadding = contentPadding,
    ) {
        NovaIcon(
            vector = NovaIcons.Outlined.Premium,
            contentDescription = null,
            modifier = Modifier.size(NovaButtonDefaults.iconSizeFor(containerHeight)),
        )
        Gap(Modifier.size(NovaButtonDefaults.iconSpacingFor(containerHeight)))
        Text("Like")
    }
}
