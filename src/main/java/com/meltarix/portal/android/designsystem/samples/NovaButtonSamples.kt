/*
 * Builds Compose sample content and previews for the Nova button family: filled, outlined, tonal
 * and text buttons. Each sample is a composable lambda held in a private top-level value. The row
 * values place a plain sample and a feature sample side by side, wrapping each in
 * ProvideButtonFeature with false and true respectively. The custom-content samples take one
 * container height and derive padding, shape, icon size and icon gap from it through
 * NovaButtonDefaults. The @Preview functions wrap a single button in NovaTheme, using the brand
 * read from LocalNovaBrand.
 */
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
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.ui.tooling.preview.Preview
import com.meltarix.portal.android.designsystem.theme.LocalNovaBrand

/**
 * Lays the two variants out horizontally with the theme's small spacing and top alignment, so
 * buttons of differing heights line up at their top edges instead of being centred.
 */
private val buttonRow = @Composable {
    Row(
        horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.s),
        verticalAlignment = Alignment.Top,
    ) {
        // Both samples have identical content, so any visible difference between them comes from
        // the flag passed to ProvideButtonFeature: false here and true on the next call. The
        // sample values are read when this lambda runs, not when it is created, so it does not
        // matter that they are declared further down.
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
 * Typed with a RowScope receiver so it can be passed directly as the button's content parameter.
 * The plain and feature labels are separate values but render the same text.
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

/**
 * Mirrors buttonRow's spacing, alignment and false-then-true feature order for the outlined
 * button.
 */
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
 * The tonal button has a single sample and no feature variant or row wrapper, unlike the filled,
 * outlined and text buttons.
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

/**
 * Mirrors buttonRow for the text button, again passing false for the first sample and true for the
 * second.
 */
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

/**
 * Every sizing value below comes from the same containerHeight, so replacing MinHeight with
 * another height keeps padding, shape, icon size and icon gap consistent with each other.
 */
private val customContentButtonSample = @Composable {
    val containerHeight = NovaButtonDefaults.MinHeight
    val contentPadding = NovaButtonDefaults.contentPaddingFor(containerHeight)
    val shape = NovaButtonDefaults.shapesFor(containerHeight)

    // No height modifier is applied here, unlike the extra-small sample below, which sets the
    // height explicitly.
    NovaButton(
        onClick = {},
        shapes = shape,
        contentPadding = contentPadding,
    ) {
        // The adjacent Like text labels the button, so the icon carries no description of its own.
        NovaIcon(
            vector = NovaIcons.Outlined.Premium,
            contentDescription = null,
            modifier = Modifier.size(NovaButtonDefaults.iconSizeFor(containerHeight)),
        )
        // The gap between icon and label also comes from the container height, and is inserted as
        // a Gap rather than as padding on either child.
        Gap(Modifier.size(NovaButtonDefaults.iconSpacingFor(containerHeight)))
        Text("Like")
    }
}

private val extraSmallCustomContentButtonSample = @Composable {
    val containerHeight = NovaButtonDefaults.ExtraSmallContainerHeight
    val contentPadding = NovaButtonDefaults.contentPaddingFor(containerHeight)
    val shape = NovaButtonDefaults.shapesFor(containerHeight)

    // Here the height is set with Modifier.height(containerHeight), so the container matches the
    // extra-small value that the padding, shape and icon sizing were derived from.
    NovaButton(
        onClick = {},
        modifier = Modifier.height(containerHeight),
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

@Preview
@Composable
private fun ButtonPreview() {
    // LocalNovaBrand.current is read in the preview's composition and passed as NovaTheme's brand,
    // so the preview renders with whichever brand that local holds at this point.
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Text(
                        text = "Button",
                    )
                },
            )
        },
    )
}

@Preview
@Composable
private fun OutlinedButtonPreview() {
    // The outlined variant uses the same theme wrapping as ButtonPreview; onClick does nothing
    // because the preview only renders.
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaOutlinedButton(
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Text(
                        text = "Outlined Button",
                    )
                },
            )
        },
    )
}

@Preview
@Composable
private fun TonalButtonPreview() {
    // The tonal variant uses the same NovaTheme setup. Passing modifier = Modifier supplies the
    // empty modifier, so no size or padding is added.
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaTonalButton(
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Text(
                        text = "Tonal Button",
                    )
                },
            )
        },
    )
}

@Preview
@Composable
private fun TextButtonPreview() {
    // The text button uses the same setup; as in the other single-button previews, the label is
    // one Text with no icon.
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaTextButton(
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Text(
                        text = "Text Button",
                    )
                },
            )
        },
    )
}

/**
 * Shows the icon placed before the label; the icon has a contentDescription so accessibility
 * checks in preview do not flag it.
 */
@Preview
@Composable
private fun ButtonWithIconPreview() {
    // The Icon has no size modifier, unlike the custom-content samples, so it keeps Material's
    // default icon size, and no Gap is placed between it and the label.
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                onClick = {
                },
                modifier = Modifier,
                content = {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Icon",
                    )
                    Text(
                        text = "Button",
                    )
                },
            )
        },
    )
}

@Preview
@Composable
private fun XsButtonWithIconPreview() {
    // The extra-small height sets the button's height, shape and padding, but the Icon gets no
    // iconSizeFor size. It therefore keeps Material's default size inside the shorter container,
    // unlike extraSmallCustomContentButtonSample.
    NovaTheme(
        LocalNovaBrand.current,
        content = {
            NovaButton(
                onClick = {
                },
                modifier = Modifier.height(NovaButtonDefaults.ExtraSmallContainerHeight),
                shapes = NovaButtonDefaults.shapesFor(NovaButtonDefaults.ExtraSmallContainerHeight),
                contentPadding = NovaButtonDefaults.contentPaddingFor(NovaButtonDefaults.ExtraSmallContainerHeight),
                content = {
                    Icon(
                        imageVector = Icons.Filled.Check,
                        contentDescription = "Icon",
                    )
                    Text(
                        text = "Button",
                    )
                },
            )
        },
    )
}
