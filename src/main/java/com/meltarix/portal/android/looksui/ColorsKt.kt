/*
 * Builds and reads the theme's LooksColors. createLooksColors copies the Material Colors and fills
 * extension roles from a brand Palette. contentColorFor maps a background colour to its paired
 * foreground, and looksContentColorFor falls back to the ambient content colour when no pair
 * exists. LocalLooksColors carries the instance through composition, and a preview renders every
 * role as a labelled swatch for each brand from BrandPreviewParameter.
 */
@file:JvmName("ColorsKt")

package com.meltarix.portal.android.looksui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout
import com.meltarix.portal.android.looksui.system.Palette

/**
 * Static local: changing the provided value recomposes the whole subtree under the provider, and
 * the lambda runs only when nothing is provided.
 */
val LocalLooksColors = staticCompositionLocalOf<LooksColors> {
    noLocalProvidedFor("LocalLooksColors")
}

/**
 * The default content color for a color from [LooksColors], or [Color.Unspecified] if there is no
 * defined content color.
 */
fun LooksColors.contentColorFor(backgroundColor: Color): Color =
    when (backgroundColor) {
        // Branches compare colour values, not roles, so the first matching branch wins when roles
        // share a colour; for example, if surface equals background, both map to onBackground.
        primary -> onPrimary
        // primaryVariant pairs with onPrimary here, not with the onPrimaryVariant extension.
        primaryVariant -> onPrimary
        secondary -> onSecondary
        secondaryVariant -> onSecondary
        background -> onBackground
        surface -> onSurface
        error -> onError
        warning -> onWarning
        success -> onSuccess
        avatar -> onAvatar
        else -> Color.Unspecified
    }

/**
 * Returns [LooksColors.contentColorFor] of the current theme for the given background,
 * falling back to [LocalContentColor] if there is no defined content color.
 */
@Composable
fun looksContentColorFor(backgroundColor: Color): Color {
    // Unspecified means the colour matched no role; for example, an arbitrary Color(0xFF123456)
    // yields LocalContentColor.current instead.
    val returnValue = LooksTheme.colors.contentColorFor(backgroundColor)
    val actualValue = if (returnValue == Color.Unspecified) {
        LocalContentColor.current
    } else {
        returnValue
    }
    return actualValue
}

/**
 * Generates a [LooksColors] instance from the given [Colors] and brand-specific [Palette].
 */
@Composable
fun Colors.createLooksColors(
    palette: Palette,
): LooksColors {
    // Material roles are copied unchanged, while warning, success and their on-colours are not
    // passed and take the LooksColors constructor defaults.
    return LooksColors(
        primary = primary,
        primaryVariant = primaryVariant,
        secondary = secondary,
        secondaryVariant = secondaryVariant,
        background = background,
        surface = surface,
        error = error,
        onPrimary = onPrimary,
        onSecondary = onSecondary,
        onBackground = onBackground,
        onSurface = onSurface,
        onError = onError,

        // Extensions
        onPrimaryVariant = palette.H1,
        onSecondaryVariant = palette.WH_01,
        textColorPrimary = palette.H3,
        textColorSecondary = palette.WH_01,
        textColorLight = palette.C,
        urlTextColor = palette.C_L45,
        urlTextColorSecondary = palette.C_L70,
        isLight = isLight,
        illustrationColors = palette.illustrationColors(),
        primaryLight = palette.B1_L75,
        avatar = palette.avatar,
        onAvatar = palette.onAvatar,
    )
}

/**
 * Brand colors used in illustrations, derived from the [Palette].
 */
@Composable
private fun Palette.illustrationColors(): IllustrationColors {
    // These constants are the same for every brand; only B2 and WH_01 from the palette tint the
    // results.
    val borderGray = Color(0xFF8F8F8F)
    val lightMyStuff = Color(0xFFF6F6F6)
    val darkMyStuff = Color(0xFF202227)

    // A 30% overlay composited onto B2: with B2 opaque pure red, visualOutline becomes (0.7, 0, 0)
    // and visualFill becomes (1, 0.3, 0.3). elementsShadow likewise lays 15% gray over WH_01.
    val alpha = 0.3f
    return IllustrationColors(
        visualOutline = Color.Black.copy(alpha = alpha).compositeOver(B2),
        visualFill = Color.White.copy(alpha = alpha).compositeOver(B2),
        elementsCircle = if (isLight) {
            // The isLight read here belongs to this Palette-receiver function, not to the Material
            // Colors used in createLooksColors.
            lightMyStuff
        } else {
            darkMyStuff
        },
        elementsOutline = borderGray,
        elementsShadow = borderGray.copy(alpha = 0.15f).compositeOver(WH_01),
        elementsFill = WH_01,
    )
}

@LightDarkPreview
@Composable
private fun Preview(
    @PreviewParameter(BrandPreviewParameter::class) brand: LooksBrand,
) {
    // Each brand the parameter provider yields gets its own preview, and the swatches read
    // LooksTheme.colors inside this layout.
    PreviewLayout(brand) {
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) { with(LooksTheme.colors) {
            // with(LooksTheme.colors) lets each swatch name a role directly; labels are display
            // text only, and some differ from the property, such as textPrimary for
            // textColorPrimary.
            ColorBlock(text = "primary", color = primary)
            ColorBlock(text = "primaryVariant", color = primaryVariant)
            ColorBlock(text = "secondary", color = secondary)
            ColorBlock(text = "secondaryVariant", color = secondaryVariant)
            ColorBlock(text = "background", color = background)
            ColorBlock(text = "surface", color = surface)
            ColorBlock(text = "error", color = error)

            ColorBlock(text = "onPrimary", color = onPrimary)
            ColorBlock(text = "onSecondary", color = onSecondary)
            ColorBlock(text = "onBackground", color = onBackground)
            ColorBlock(text = "onSurface", color = onSurface)
            ColorBlock(text = "onError", color = onError)

            ColorBlock(text = "primaryLight", color = primaryLight)
            ColorBlock(text = "onPrimaryVariant", color = onPrimaryVariant)

            ColorBlock(text = "textPrimary", color = textColorPrimary)
            ColorBlock(text = "textSecondary", color = textColorSecondary)
            ColorBlock(text = "textColorLight", color = textColorLight)
            ColorBlock(text = "urlText", color = urlTextColor)
            ColorBlock(text = "onWarning", color = onWarning)
            ColorBlock(text = "onSuccess", color = onSuccess)

            ColorBlock(text = "avatar", color = avatar)
            ColorBlock(text = "onAvatar", color = onAvatar)

            // The illu labels map to IllustrationColors fields by their order here, not by
            // matching names; for example, illu.shadow shows visualOutline.
            ColorBlock(text = "illu.shadow", color = illustrationColors.visualOutline)
            ColorBlock(text = "illu.shadow2", color = illustrationColors.visualFill)
            ColorBlock(text = "illu.dkstuff", color = illustrationColors.elementsCircle)
            ColorBlock(text = "illu.border", color = illustrationColors.elementsOutline)
            ColorBlock(text = "illu.files", color = illustrationColors.elementsShadow)
            ColorBlock(text = "illu.header", color = illustrationColors.elementsFill)
        } }
    }
}

@Composable
private fun ColorBlock(
    text: String,
    color: Color,
) {
    // The same shape clips the fill and outlines the border, so their corners line up.
    val colorBlockShape = RoundedCornerShape(5.dp)
    val borderThickness = 0.5.dp
    Row(
        modifier = Modifier
            .padding(2.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The fixed 150dp label width keeps every swatch in one column, whatever the label length.
        Text(
            text = text,
            modifier = Modifier.width(150.dp),
        )
        // The border colour is the current content colour, unless that colour equals a background
        // role, in which case that role's paired colour is used.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(colorBlockShape)
                .border(
                    width = borderThickness,
                    color = looksContentColorFor(LocalContentColor.current),
                    shape = colorBlockShape,
                )
                .background(
                    color = color,
                ),
        )
    }
}
