/*
 * Builds the app theme by picking a color scheme, a brand gradient and a gradient-allowed flag,
 * then publishing them through composition locals around MaterialExpressiveTheme. The scheme comes
 * from platform dynamic colors on Android 12 and later when requested; otherwise it is the brand's
 * light/dark pair. The NovaTheme object is the read side and returns whatever those locals hold at
 * the call site. Typography, shapes, spacing and the fixed scheme are not computed here; the
 * values already present in the enclosing composition are passed through unchanged.
 */
package com.meltarix.portal.android.designsystem.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialExpressiveTheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext
import com.meltarix.portal.android.designsystem.theme.color.LocalNovaColorScheme
import com.meltarix.portal.android.designsystem.theme.color.LocalNovaColorSchemeFixed
import com.meltarix.portal.android.designsystem.theme.color.NovaColorScheme
import com.meltarix.portal.android.designsystem.theme.color.eueDarkColorScheme
import com.meltarix.portal.android.designsystem.theme.color.eueLightColorScheme
import com.meltarix.portal.android.designsystem.theme.color.gmxDarkColorScheme
import com.meltarix.portal.android.designsystem.theme.color.gmxLightColorScheme
import com.meltarix.portal.android.designsystem.theme.color.mailcomDarkColorScheme
import com.meltarix.portal.android.designsystem.theme.color.mailcomLightColorScheme
import com.meltarix.portal.android.designsystem.theme.color.webdeDarkColorScheme
import com.meltarix.portal.android.designsystem.theme.color.webdeLightColorScheme
import com.meltarix.portal.android.designsystem.theme.color.LocalNovaGradient
import com.meltarix.portal.android.designsystem.theme.color.LocalUsingGradientAllowed
import com.meltarix.portal.android.designsystem.theme.color.NovaGradient
import com.meltarix.portal.android.designsystem.theme.color.palette.NovaCommonPalette
import com.meltarix.portal.android.designsystem.theme.color.toNovaColorScheme
import com.meltarix.portal.android.designsystem.theme.shape.LocalNovaShapes
import com.meltarix.portal.android.designsystem.theme.shape.NovaShapes
import com.meltarix.portal.android.designsystem.theme.spacing.LocalNovaSpacing
import com.meltarix.portal.android.designsystem.theme.spacing.NovaSpacing
import com.meltarix.portal.android.designsystem.theme.typography.LocalNovaTypography
import com.meltarix.portal.android.designsystem.theme.typography.NovaTypography

/**
 * Each getter reads the nearest provided value, so a call outside any NovaTheme block gets
 * whatever default the local itself declares.
 */
public object NovaTheme {
    public val colorScheme: NovaColorScheme
        @Composable
        @ReadOnlyComposable
        get() = LocalNovaColorScheme.current

    public val colorSchemeFixed: NovaColorScheme.Fixed
        @Composable
        @ReadOnlyComposable
        get() = LocalNovaColorSchemeFixed.current

    public val typography: NovaTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalNovaTypography.current

    public val shapes: NovaShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalNovaShapes.current

    public val spacing: NovaSpacing
        @Composable
        @ReadOnlyComposable
        get() = LocalNovaSpacing.current
}

/**
 * Built once when the file is loaded, so all eight light and dark schemes are created eagerly
 * whichever brand runs.
 */
private val schemes = mapOf(
    NovaBrand.Eue to (eueLightColorScheme() to eueDarkColorScheme()),
    NovaBrand.Gmx to (gmxLightColorScheme() to gmxDarkColorScheme()),
    NovaBrand.Mailcom to (mailcomLightColorScheme() to mailcomDarkColorScheme()),
    NovaBrand.Webde to (webdeLightColorScheme() to webdeDarkColorScheme()),
)

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
public fun NovaTheme(
    brand: NovaBrand = resolveBrand(),
    isDarkTheme: Boolean = isSystemInDarkTheme(),
    useDynamicColors: Boolean = false,
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current
    // Dynamic colors need both the flag and API level 31 or higher; otherwise the brand scheme is
    // used even when the flag is true.
    val colorScheme = if (useDynamicColors && supportsDynamicTheming()) {
        val dynamicColorScheme = if (isDarkTheme) {
            dynamicDarkColorScheme(context)
        } else {
            dynamicLightColorScheme(context)
        }
        dynamicColorScheme.toNovaColorScheme()
    } else {
        schemes.from(brand, isDarkTheme)
    }
    // The gradient always follows the brand, even when the color scheme came from the platform's
    // dynamic colors.
    val gradient = resolveGradientFor(brand, isDarkTheme)
    CompositionLocalProvider(
        LocalNovaBrand provides brand,
        LocalNovaColorScheme provides colorScheme,
        LocalNovaColorSchemeFixed provides NovaTheme.colorSchemeFixed,
        LocalNovaTypography provides NovaTheme.typography,
        LocalNovaShapes provides NovaTheme.shapes,
        LocalNovaSpacing provides NovaTheme.spacing,
        LocalUsingGradientAllowed provides when (brand) {
            NovaBrand.Eue, NovaBrand.Mailcom -> false
            NovaBrand.Gmx, NovaBrand.Webde -> true
        },
        LocalNovaGradient provides gradient,
    ) {
        // Material components get the wrapped material scheme plus the shapes and typography
        // carried inside the Nova types, so both systems draw from the same values.
        MaterialExpressiveTheme(
            colorScheme = colorScheme.material,
            shapes = NovaTheme.shapes.shapes,
            typography = NovaTheme.typography.typography,
            content = content,
        )
    }
}

/**
 * Only two brands get gradient colors. Webde sets only the premium pair, so its freemium colors
 * keep NovaGradient's defaults, and the Gmx freemium pair is the same in light and dark.
 */
private fun resolveGradientFor(brand: NovaBrand, usesDarkTheme: Boolean): NovaGradient =
    when (brand) {
        NovaBrand.Gmx -> with(NovaCommonPalette) {
            NovaGradient(
                freemiumStart = GMXFreemailGradientStart,
                freemiumEnd = GMXFreemailGradientEnd,
                premiumStart = if (usesDarkTheme) GMXPremiumGradientDarkStart else GMXPremiumGradientStart,
                premiumEnd = if (usesDarkTheme) GMXPremiumGradientDarkEnd else GMXPremiumGradientEnd,
            )
        }
        NovaBrand.Webde -> with(NovaCommonPalette) {
            NovaGradient(
                premiumStart = if (usesDarkTheme) WEBPremiumGradientDarkStart else WEBPremiumGradientStart,
                premiumEnd = if (usesDarkTheme) WEBPremiumGradientDarkEnd else WEBPremiumGradientEnd,
            )
        }
        else -> NovaGradient()
    }

/**
 * Finds the brand's entry by linear search and picks one side of the pair. For example, Webde with
 * usesDarkTheme true returns webdeDarkColorScheme(). A brand missing from the map makes first
 * throw.
 */
private fun Map<NovaBrand, Pair<NovaColorScheme, NovaColorScheme>>.from(
    brand: NovaBrand,
    usesDarkTheme: Boolean,
): NovaColorScheme = let { it.entries.first { entry -> entry.key == brand } }.value
    .let { (light, dark) ->
        if (usesDarkTheme) {
            dark
        } else {
            light
        }
    }

/**
 * Build.VERSION_CODES.S is API 31, the first release with dynamic color schemes.
 */
private fun supportsDynamicTheming(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
