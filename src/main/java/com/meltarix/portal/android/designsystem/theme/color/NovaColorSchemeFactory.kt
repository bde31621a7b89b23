package com.meltarix.portal.android.designsystem.theme.color

import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.color.palette.dark.EuePaletteDarkTokens
import com.meltarix.portal.android.designsystem.theme.color.palette.dark.GmxPaletteDarkTokens
import com.meltarix.portal.android.designsystem.theme.color.palette.dark.MailcomPaletteDarkTokens
import com.meltarix.portal.android.designsystem.theme.color.palette.dark.WebdePaletteDarkTokens
import com.meltarix.portal.android.designsystem.theme.color.palette.light.EuePaletteLightTokens
import com.meltarix.portal.android.designsystem.theme.color.palette.light.GmxPaletteLightTokens
import com.meltarix.portal.android.designsystem.theme.color.palette.light.MailcomPaletteLightTokens
import com.meltarix.portal.android.designsystem.theme.color.palette.light.WebdePaletteLightTokens

// Material roles without a Nova token are filled with Color.Magenta.
fun mailcomLightColorScheme() = NovaColorScheme(
    material = lightColorScheme(
        primary = MailcomPaletteLightTokens.primary,
        onPrimary = MailcomPaletteLightTokens.onPrimary,
        primaryContainer = MailcomPaletteLightTokens.primaryContainer,
        onPrimaryContainer = MailcomPaletteLightTokens.onPrimaryContainer,
        inversePrimary = MailcomPaletteLightTokens.inversePrimary,
        secondary = MailcomPaletteLightTokens.secondary,
        onSecondary = MailcomPaletteLightTokens.onSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = MailcomPaletteLightTokens.surface,
        onSurface = MailcomPaletteLightTokens.onSurface,
        surfaceVariant = MailcomPaletteLightTokens.surfaceVariant,
        onSurfaceVariant = MailcomPaletteLightTokens.onSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = MailcomPaletteLightTokens.inverseSurface,
        inverseOnSurface = MailcomPaletteLightTokens.inverseOnSurface,
        error = MailcomPaletteLightTokens.error,
        onError = MailcomPaletteLightTokens.onError,
        errorContainer = MailcomPaletteLightTokens.errorContainer,
        onErrorContainer = MailcomPaletteLightTokens.onErrorContainer,
        outline = MailcomPaletteLightTokens.outline,
        outlineVariant = MailcomPaletteLightTokens.outlineVariant,
        scrim = MailcomPaletteLightTokens.scrim,
        surfaceBright = MailcomPaletteLightTokens.surfaceBright,
        surfaceContainer = MailcomPaletteLightTokens.surfaceContainer,
        surfaceContainerHigh = MailcomPaletteLightTokens.surfaceContainerHigh,
        surfaceContainerHighest = MailcomPaletteLightTokens.surfaceContainerHighest,
        surfaceContainerLow = MailcomPaletteLightTokens.surfaceContainerLow,
        surfaceContainerLowest = MailcomPaletteLightTokens.surfaceContainerLowest,
        surfaceDim = MailcomPaletteLightTokens.surfaceDim
    ),
    avatar = MailcomPaletteLightTokens.avatar,
    onAvatar = MailcomPaletteLightTokens.onAvatar,
    onTonalButtonContainerPremium = MailcomPaletteLightTokens.onTonalButtonContainerPremium,
    premiumTextButton = MailcomPaletteLightTokens.premiumTextButton,
    onPremiumGradientButton = MailcomPaletteLightTokens.onPremiumGradientButton,
    premiumFlagHighEmphasis = MailcomPaletteLightTokens.premiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = MailcomPaletteLightTokens.onPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = MailcomPaletteLightTokens.premiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = MailcomPaletteLightTokens.onPremiumFlagLowEmphasis,
    premiumIcon = MailcomPaletteLightTokens.premiumIcon,
    onPremiumIcon = MailcomPaletteLightTokens.onPremiumIcon,
    inversePremium = MailcomPaletteLightTokens.inversePremium,
    warning = MailcomPaletteLightTokens.warning,
    onWarning = MailcomPaletteLightTokens.onWarning,
    success = MailcomPaletteLightTokens.success,
    successContainer = MailcomPaletteLightTokens.successContainer,
    onSuccessContainer = MailcomPaletteLightTokens.onSuccessContainer,
    successIcon = MailcomPaletteLightTokens.successIcon,
    onSuccessIcon = MailcomPaletteLightTokens.onSuccessIcon,
    tonalButtonContainer = MailcomPaletteLightTokens.tonalButtonContainer,
    shadow = MailcomPaletteLightTokens.shadow
)

/**
 * This is the dark counterpart of mailcomLightColorScheme, and it must go through darkColorScheme
 * rather than lightColorScheme. If a later change stops passing a Material role explicitly, that
 * role falls back to the builder's own default, and only darkColorScheme gives dark defaults. The
 * role-to-token wiring mirrors the light variant line for line, including which roles are Magenta.
 * Keep the two in step when adding a role, or one mode of this palette will show a token where the
 * other shows magenta or a Material default.
 */
fun mailcomDarkColorScheme() = NovaColorScheme(
    material = darkColorScheme(
        primary = MailcomPaletteDarkTokens.primary,
        onPrimary = MailcomPaletteDarkTokens.onPrimary,
        primaryContainer = MailcomPaletteDarkTokens.primaryContainer,
        onPrimaryContainer = MailcomPaletteDarkTokens.onPrimaryContainer,
        inversePrimary = MailcomPaletteDarkTokens.inversePrimary,
        secondary = MailcomPaletteDarkTokens.secondary,
        onSecondary = MailcomPaletteDarkTokens.onSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = MailcomPaletteDarkTokens.surface,
        onSurface = MailcomPaletteDarkTokens.onSurface,
        surfaceVariant = MailcomPaletteDarkTokens.surfaceVariant,
        onSurfaceVariant = MailcomPaletteDarkTokens.onSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = MailcomPaletteDarkTokens.inverseSurface,
        inverseOnSurface = MailcomPaletteDarkTokens.inverseOnSurface,
        error = MailcomPaletteDarkTokens.error,
        onError = MailcomPaletteDarkTokens.onError,
        errorContainer = MailcomPaletteDarkTokens.errorContainer,
        onErrorContainer = MailcomPaletteDarkTokens.onErrorContainer,
        outline = MailcomPaletteDarkTokens.outline,
        outlineVariant = MailcomPaletteDarkTokens.outlineVariant,
        scrim = MailcomPaletteDarkTokens.scrim,
        surfaceBright = MailcomPaletteDarkTokens.surfaceBright,
        surfaceContainer = MailcomPaletteDarkTokens.surfaceContainer,
        surfaceContainerHigh = MailcomPaletteDarkTokens.surfaceContainerHigh,
        surfaceContainerHighest = MailcomPaletteDarkTokens.surfaceContainerHighest,
        surfaceContainerLow = MailcomPaletteDarkTokens.surfaceContainerLow,
        surfaceContainerLowest = MailcomPaletteDarkTokens.surfaceContainerLowest,
        surfaceDim = MailcomPaletteDarkTokens.surfaceDim
    ),
    avatar = MailcomPaletteDarkTokens.avatar,
    onAvatar = MailcomPaletteDarkTokens.onAvatar,
    onTonalButtonContainerPremium = MailcomPaletteDarkTokens.onTonalButtonContainerPremium,
    premiumTextButton = MailcomPaletteDarkTokens.premiumTextButton,
    onPremiumGradientButton = MailcomPaletteDarkTokens.onPremiumGradientButton,
    premiumFlagHighEmphasis = MailcomPaletteDarkTokens.premiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = MailcomPaletteDarkTokens.onPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = MailcomPaletteDarkTokens.premiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = MailcomPaletteDarkTokens.onPremiumFlagLowEmphasis,
    premiumIcon = MailcomPaletteDarkTokens.premiumIcon,
    onPremiumIcon = MailcomPaletteDarkTokens.onPremiumIcon,
    inversePremium = MailcomPaletteDarkTokens.inversePremium,
    warning = MailcomPaletteDarkTokens.warning,
    onWarning = MailcomPaletteDarkTokens.onWarning,
    success = MailcomPaletteDarkTokens.success,
    successContainer = MailcomPaletteDarkTokens.successContainer,
    onSuccessContainer = MailcomPaletteDarkTokens.onSuccessContainer,
    successIcon = MailcomPaletteDarkTokens.successIcon,
    onSuccessIcon = MailcomPaletteDarkTokens.onSuccessIcon,
    tonalButtonContainer = MailcomPaletteDarkTokens.tonalButtonContainer,
    shadow = MailcomPaletteDarkTokens.shadow
)

/**
 * This returns a fresh NovaColorScheme built from GmxPaletteLightTokens on every call, and nothing
 * is cached. A composable that calls it directly gets a new object on each recomposition, so hold
 * the result wherever a stable instance is needed. The Material part goes through
 * lightColorScheme, matching the light tokens passed in.
 */
fun gmxLightColorScheme() = NovaColorScheme(
    material = lightColorScheme(
        primary = GmxPaletteLightTokens.primary,
        onPrimary = GmxPaletteLightTokens.onPrimary,
        primaryContainer = GmxPaletteLightTokens.primaryContainer,
        onPrimaryContainer = GmxPaletteLightTokens.onPrimaryContainer,
        inversePrimary = GmxPaletteLightTokens.inversePrimary,
        secondary = GmxPaletteLightTokens.secondary,
        onSecondary = GmxPaletteLightTokens.onSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = GmxPaletteLightTokens.surface,
        onSurface = GmxPaletteLightTokens.onSurface,
        surfaceVariant = GmxPaletteLightTokens.surfaceVariant,
        onSurfaceVariant = GmxPaletteLightTokens.onSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = GmxPaletteLightTokens.inverseSurface,
        inverseOnSurface = GmxPaletteLightTokens.inverseOnSurface,
        error = GmxPaletteLightTokens.error,
        onError = GmxPaletteLightTokens.onError,
        errorContainer = GmxPaletteLightTokens.errorContainer,
        onErrorContainer = GmxPaletteLightTokens.onErrorContainer,
        outline = GmxPaletteLightTokens.outline,
        outlineVariant = GmxPaletteLightTokens.outlineVariant,
        scrim = GmxPaletteLightTokens.scrim,
        surfaceBright = GmxPaletteLightTokens.surfaceBright,
        surfaceContainer = GmxPaletteLightTokens.surfaceContainer,
        surfaceContainerHigh = GmxPaletteLightTokens.surfaceContainerHigh,
        surfaceContainerHighest = GmxPaletteLightTokens.surfaceContainerHighest,
        surfaceContainerLow = GmxPaletteLightTokens.surfaceContainerLow,
        surfaceContainerLowest = GmxPaletteLightTokens.surfaceContainerLowest,
        surfaceDim = GmxPaletteLightTokens.surfaceDim
    ),
    avatar = GmxPaletteLightTokens.avatar,
    onAvatar = GmxPaletteLightTokens.onAvatar,
    onTonalButtonContainerPremium = GmxPaletteLightTokens.onTonalButtonContainerPremium,
    premiumTextButton = GmxPaletteLightTokens.premiumTextButton,
    onPremiumGradientButton = GmxPaletteLightTokens.onPremiumGradientButton,
    premiumFlagHighEmphasis = GmxPaletteLightTokens.premiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = GmxPaletteLightTokens.onPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = GmxPaletteLightTokens.premiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = GmxPaletteLightTokens.onPremiumFlagLowEmphasis,
    premiumIcon = GmxPaletteLightTokens.premiumIcon,
    onPremiumIcon = GmxPaletteLightTokens.onPremiumIcon,
    inversePremium = GmxPaletteLightTokens.inversePremium,
    warning = GmxPaletteLightTokens.warning,
    onWarning = GmxPaletteLightTokens.onWarning,
    success = GmxPaletteLightTokens.success,
    successContainer = GmxPaletteLightTokens.successContainer,
    onSuccessContainer = GmxPaletteLightTokens.onSuccessContainer,
    successIcon = GmxPaletteLightTokens.successIcon,
    onSuccessIcon = GmxPaletteLightTokens.onSuccessIcon,
    tonalButtonContainer = GmxPaletteLightTokens.tonalButtonContainer,
    shadow = GmxPaletteLightTokens.shadow
)

/**
 * The Magenta roles are the same nine in every builder: secondaryContainer, onSecondaryContainer,
 * the four tertiary roles, background, onBackground and surfaceTint. A component that reads any of
 * them renders magenta under every brand and mode. Giving one of them a real color means adding
 * that token to all eight palette objects and wiring it in all eight builders. Otherwise the role
 * stays magenta in the schemes that were missed.
 */
fun gmxDarkColorScheme() = NovaColorScheme(
    material = darkColorScheme(
        primary = GmxPaletteDarkTokens.primary,
        onPrimary = GmxPaletteDarkTokens.onPrimary,
        primaryContainer = GmxPaletteDarkTokens.primaryContainer,
        onPrimaryContainer = GmxPaletteDarkTokens.onPrimaryContainer,
        inversePrimary = GmxPaletteDarkTokens.inversePrimary,
        secondary = GmxPaletteDarkTokens.secondary,
        onSecondary = GmxPaletteDarkTokens.onSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = GmxPaletteDarkTokens.surface,
        onSurface = GmxPaletteDarkTokens.onSurface,
        surfaceVariant = GmxPaletteDarkTokens.surfaceVariant,
        onSurfaceVariant = GmxPaletteDarkTokens.onSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = GmxPaletteDarkTokens.inverseSurface,
        inverseOnSurface = GmxPaletteDarkTokens.inverseOnSurface,
        error = GmxPaletteDarkTokens.error,
        onError = GmxPaletteDarkTokens.onError,
        errorContainer = GmxPaletteDarkTokens.errorContainer,
        onErrorContainer = GmxPaletteDarkTokens.onErrorContainer,
        outline = GmxPaletteDarkTokens.outline,
        outlineVariant = GmxPaletteDarkTokens.outlineVariant,
        scrim = GmxPaletteDarkTokens.scrim,
        surfaceBright = GmxPaletteDarkTokens.surfaceBright,
        surfaceContainer = GmxPaletteDarkTokens.surfaceContainer,
        surfaceContainerHigh = GmxPaletteDarkTokens.surfaceContainerHigh,
        surfaceContainerHighest = GmxPaletteDarkTokens.surfaceContainerHighest,
        surfaceContainerLow = GmxPaletteDarkTokens.surfaceContainerLow,
        surfaceContainerLowest = GmxPaletteDarkTokens.surfaceContainerLowest,
        surfaceDim = GmxPaletteDarkTokens.surfaceDim
    ),
    avatar = GmxPaletteDarkTokens.avatar,
    onAvatar = GmxPaletteDarkTokens.onAvatar,
    onTonalButtonContainerPremium = GmxPaletteDarkTokens.onTonalButtonContainerPremium,
    premiumTextButton = GmxPaletteDarkTokens.premiumTextButton,
    onPremiumGradientButton = GmxPaletteDarkTokens.onPremiumGradientButton,
    premiumFlagHighEmphasis = GmxPaletteDarkTokens.premiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = GmxPaletteDarkTokens.onPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = GmxPaletteDarkTokens.premiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = GmxPaletteDarkTokens.onPremiumFlagLowEmphasis,
    premiumIcon = GmxPaletteDarkTokens.premiumIcon,
    onPremiumIcon = GmxPaletteDarkTokens.onPremiumIcon,
    inversePremium = GmxPaletteDarkTokens.inversePremium,
    warning = GmxPaletteDarkTokens.warning,
    onWarning = GmxPaletteDarkTokens.onWarning,
    success = GmxPaletteDarkTokens.success,
    successContainer = GmxPaletteDarkTokens.successContainer,
    onSuccessContainer = GmxPaletteDarkTokens.onSuccessContainer,
    successIcon = GmxPaletteDarkTokens.successIcon,
    onSuccessIcon = GmxPaletteDarkTokens.onSuccessIcon,
    tonalButtonContainer = GmxPaletteDarkTokens.tonalButtonContainer,
    shadow = GmxPaletteDarkTokens.shadow
)

/**
 * Beyond the Material roles, NovaColorScheme carries its own roles for avatar, premium, warning,
 * success, tonal button and shadow. Every one of them is read from the same tokens object, and
 * none falls back to Magenta. A role missing from WebdePaletteLightTokens is therefore a compile
 * error here, not a silent gap on screen.
 */
fun webdeLightColorScheme() = NovaColorScheme(
    material = lightColorScheme(
        primary = WebdePaletteLightTokens.primary,
        onPrimary = WebdePaletteLightTokens.onPrimary,
        primaryContainer = WebdePaletteLightTokens.primaryContainer,
        onPrimaryContainer = WebdePaletteLightTokens.onPrimaryContainer,
        inversePrimary = WebdePaletteLightTokens.inversePrimary,
        secondary = WebdePaletteLightTokens.secondary,
        onSecondary = WebdePaletteLightTokens.onSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = WebdePaletteLightTokens.surface,
        onSurface = WebdePaletteLightTokens.onSurface,
        surfaceVariant = WebdePaletteLightTokens.surfaceVariant,
        onSurfaceVariant = WebdePaletteLightTokens.onSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = WebdePaletteLightTokens.inverseSurface,
        inverseOnSurface = WebdePaletteLightTokens.inverseOnSurface,
        error = WebdePaletteLightTokens.error,
        onError = WebdePaletteLightTokens.onError,
        errorContainer = WebdePaletteLightTokens.errorContainer,
        onErrorContainer = WebdePaletteLightTokens.onErrorContainer,
        outline = WebdePaletteLightTokens.outline,
        outlineVariant = WebdePaletteLightTokens.outlineVariant,
        scrim = WebdePaletteLightTokens.scrim,
        surfaceBright = WebdePaletteLightTokens.surfaceBright,
        surfaceContainer = WebdePaletteLightTokens.surfaceContainer,
        surfaceContainerHigh = WebdePaletteLightTokens.surfaceContainerHigh,
        surfaceContainerHighest = WebdePaletteLightTokens.surfaceContainerHighest,
        surfaceContainerLow = WebdePaletteLightTokens.surfaceContainerLow,
        surfaceContainerLowest = WebdePaletteLightTokens.surfaceContainerLowest,
        surfaceDim = WebdePaletteLightTokens.surfaceDim
    ),
    avatar = WebdePaletteLightTokens.avatar,
    onAvatar = WebdePaletteLightTokens.onAvatar,
    onTonalButtonContainerPremium = WebdePaletteLightTokens.onTonalButtonContainerPremium,
    premiumTextButton = WebdePaletteLightTokens.premiumTextButton,
    onPremiumGradientButton = WebdePaletteLightTokens.onPremiumGradientButton,
    premiumFlagHighEmphasis = WebdePaletteLightTokens.premiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = WebdePaletteLightTokens.onPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = WebdePaletteLightTokens.premiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = WebdePaletteLightTokens.onPremiumFlagLowEmphasis,
    premiumIcon = WebdePaletteLightTokens.premiumIcon,
    onPremiumIcon = WebdePaletteLightTokens.onPremiumIcon,
    inversePremium = WebdePaletteLightTokens.inversePremium,
    warning = WebdePaletteLightTokens.warning,
    onWarning = WebdePaletteLightTokens.onWarning,
    success = WebdePaletteLightTokens.success,
    successContainer = WebdePaletteLightTokens.successContainer,
    onSuccessContainer = WebdePaletteLightTokens.onSuccessContainer,
    successIcon = WebdePaletteLightTokens.successIcon,
    onSuccessIcon = WebdePaletteLightTokens.onSuccessIcon,
    tonalButtonContainer = WebdePaletteLightTokens.tonalButtonContainer,
    shadow = WebdePaletteLightTokens.shadow
)

/**
 * Named arguments tie each role to its token whatever the parameter order of darkColorScheme or
 * the NovaColorScheme constructor, so reordering these lines changes nothing. Copying a block for
 * a new palette is where slips happen. A stale tokens object name left on a single line still
 * compiles, and that one role silently takes another palette's color.
 */
fun webdeDarkColorScheme() = NovaColorScheme(
    material = darkColorScheme(
        primary = WebdePaletteDarkTokens.primary,
        onPrimary = WebdePaletteDarkTokens.onPrimary,
        primaryContainer = WebdePaletteDarkTokens.primaryContainer,
        onPrimaryContainer = WebdePaletteDarkTokens.onPrimaryContainer,
        inversePrimary = WebdePaletteDarkTokens.inversePrimary,
        secondary = WebdePaletteDarkTokens.secondary,
        onSecondary = WebdePaletteDarkTokens.onSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = WebdePaletteDarkTokens.surface,
        onSurface = WebdePaletteDarkTokens.onSurface,
        surfaceVariant = WebdePaletteDarkTokens.surfaceVariant,
        onSurfaceVariant = WebdePaletteDarkTokens.onSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = WebdePaletteDarkTokens.inverseSurface,
        inverseOnSurface = WebdePaletteDarkTokens.inverseOnSurface,
        error = WebdePaletteDarkTokens.error,
        onError = WebdePaletteDarkTokens.onError,
        errorContainer = WebdePaletteDarkTokens.errorContainer,
        onErrorContainer = WebdePaletteDarkTokens.onErrorContainer,
        outline = WebdePaletteDarkTokens.outline,
        outlineVariant = WebdePaletteDarkTokens.outlineVariant,
        scrim = WebdePaletteDarkTokens.scrim,
        surfaceBright = WebdePaletteDarkTokens.surfaceBright,
        surfaceContainer = WebdePaletteDarkTokens.surfaceContainer,
        surfaceContainerHigh = WebdePaletteDarkTokens.surfaceContainerHigh,
        surfaceContainerHighest = WebdePaletteDarkTokens.surfaceContainerHighest,
        surfaceContainerLow = WebdePaletteDarkTokens.surfaceContainerLow,
        surfaceContainerLowest = WebdePaletteDarkTokens.surfaceContainerLowest,
        surfaceDim = WebdePaletteDarkTokens.surfaceDim
    ),
    avatar = WebdePaletteDarkTokens.avatar,
    onAvatar = WebdePaletteDarkTokens.onAvatar,
    onTonalButtonContainerPremium = WebdePaletteDarkTokens.onTonalButtonContainerPremium,
    premiumTextButton = WebdePaletteDarkTokens.premiumTextButton,
    onPremiumGradientButton = WebdePaletteDarkTokens.onPremiumGradientButton,
    premiumFlagHighEmphasis = WebdePaletteDarkTokens.premiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = WebdePaletteDarkTokens.onPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = WebdePaletteDarkTokens.premiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = WebdePaletteDarkTokens.onPremiumFlagLowEmphasis,
    premiumIcon = WebdePaletteDarkTokens.premiumIcon,
    onPremiumIcon = WebdePaletteDarkTokens.onPremiumIcon,
    inversePremium = WebdePaletteDarkTokens.inversePremium,
    warning = WebdePaletteDarkTokens.warning,
    onWarning = WebdePaletteDarkTokens.onWarning,
    success = WebdePaletteDarkTokens.success,
    successContainer = WebdePaletteDarkTokens.successContainer,
    onSuccessContainer = WebdePaletteDarkTokens.onSuccessContainer,
    successIcon = WebdePaletteDarkTokens.successIcon,
    onSuccessIcon = WebdePaletteDarkTokens.onSuccessIcon,
    tonalButtonContainer = WebdePaletteDarkTokens.tonalButtonContainer,
    shadow = WebdePaletteDarkTokens.shadow
)

/**
 * The mapping is the same as in the other light builders. The surface, error, outline, scrim and
 * surface-container roles all come from EuePaletteLightTokens, and the Nova-only roles follow
 * after the Material block. Nothing here reads the system setting. Moving this palette between
 * light and dark means calling eueDarkColorScheme instead.
 */
fun eueLightColorScheme() = NovaColorScheme(
    material = lightColorScheme(
        primary = EuePaletteLightTokens.primary,
        onPrimary = EuePaletteLightTokens.onPrimary,
        primaryContainer = EuePaletteLightTokens.primaryContainer,
        onPrimaryContainer = EuePaletteLightTokens.onPrimaryContainer,
        inversePrimary = EuePaletteLightTokens.inversePrimary,
        secondary = EuePaletteLightTokens.secondary,
        onSecondary = EuePaletteLightTokens.onSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = EuePaletteLightTokens.surface,
        onSurface = EuePaletteLightTokens.onSurface,
        surfaceVariant = EuePaletteLightTokens.surfaceVariant,
        onSurfaceVariant = EuePaletteLightTokens.onSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = EuePaletteLightTokens.inverseSurface,
        inverseOnSurface = EuePaletteLightTokens.inverseOnSurface,
        error = EuePaletteLightTokens.error,
        onError = EuePaletteLightTokens.onError,
        errorContainer = EuePaletteLightTokens.errorContainer,
        onErrorContainer = EuePaletteLightTokens.onErrorContainer,
        outline = EuePaletteLightTokens.outline,
        outlineVariant = EuePaletteLightTokens.outlineVariant,
        scrim = EuePaletteLightTokens.scrim,
        surfaceBright = EuePaletteLightTokens.surfaceBright,
        surfaceContainer = EuePaletteLightTokens.surfaceContainer,
        surfaceContainerHigh = EuePaletteLightTokens.surfaceContainerHigh,
        surfaceContainerHighest = EuePaletteLightTokens.surfaceContainerHighest,
        surfaceContainerLow = EuePaletteLightTokens.surfaceContainerLow,
        surfaceContainerLowest = EuePaletteLightTokens.surfaceContainerLowest,
        surfaceDim = EuePaletteLightTokens.surfaceDim
    ),
    avatar = EuePaletteLightTokens.avatar,
    onAvatar = EuePaletteLightTokens.onAvatar,
    onTonalButtonContainerPremium = EuePaletteLightTokens.onTonalButtonContainerPremium,
    premiumTextButton = EuePaletteLightTokens.premiumTextButton,
    onPremiumGradientButton = EuePaletteLightTokens.onPremiumGradientButton,
    premiumFlagHighEmphasis = EuePaletteLightTokens.premiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = EuePaletteLightTokens.onPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = EuePaletteLightTokens.premiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = EuePaletteLightTokens.onPremiumFlagLowEmphasis,
    premiumIcon = EuePaletteLightTokens.premiumIcon,
    onPremiumIcon = EuePaletteLightTokens.onPremiumIcon,
    inversePremium = EuePaletteLightTokens.inversePremium,
    warning = EuePaletteLightTokens.warning,
    onWarning = EuePaletteLightTokens.onWarning,
    success = EuePaletteLightTokens.success,
    successContainer = EuePaletteLightTokens.successContainer,
    onSuccessContainer = EuePaletteLightTokens.onSuccessContainer,
    successIcon = EuePaletteLightTokens.successIcon,
    onSuccessIcon = EuePaletteLightTokens.onSuccessIcon,
    tonalButtonContainer = EuePaletteLightTokens.tonalButtonContainer,
    shadow = EuePaletteLightTokens.shadow
)

/**
 * Here inversePrimary, inverseSurface and inverseOnSurface are taken from EuePaletteDarkTokens as
 * they stand. The builder does not derive them from the light palette, so those tokens must
 * already hold the values meant for the dark scheme. The same holds for every other dark builder
 * in this file.
 */
fun eueDarkColorScheme() = NovaColorScheme(
    material = darkColorScheme(
        primary = EuePaletteDarkTokens.primary,
        onPrimary = EuePaletteDarkTokens.onPrimary,
        primaryContainer = EuePaletteDarkTokens.primaryContainer,
        onPrimaryContainer = EuePaletteDarkTokens.onPrimaryContainer,
        inversePrimary = EuePaletteDarkTokens.inversePrimary,
        secondary = EuePaletteDarkTokens.secondary,
        onSecondary = EuePaletteDarkTokens.onSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = EuePaletteDarkTokens.surface,
        onSurface = EuePaletteDarkTokens.onSurface,
        surfaceVariant = EuePaletteDarkTokens.surfaceVariant,
        onSurfaceVariant = EuePaletteDarkTokens.onSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = EuePaletteDarkTokens.inverseSurface,
        inverseOnSurface = EuePaletteDarkTokens.inverseOnSurface,
        error = EuePaletteDarkTokens.error,
        onError = EuePaletteDarkTokens.onError,
        errorContainer = EuePaletteDarkTokens.errorContainer,
        onErrorContainer = EuePaletteDarkTokens.onErrorContainer,
        outline = EuePaletteDarkTokens.outline,
        outlineVariant = EuePaletteDarkTokens.outlineVariant,
        scrim = EuePaletteDarkTokens.scrim,
        surfaceBright = EuePaletteDarkTokens.surfaceBright,
        surfaceContainer = EuePaletteDarkTokens.surfaceContainer,
        surfaceContainerHigh = EuePaletteDarkTokens.surfaceContainerHigh,
        surfaceContainerHighest = EuePaletteDarkTokens.surfaceContainerHighest,
        surfaceContainerLow = EuePaletteDarkTokens.surfaceContainerLow,
        surfaceContainerLowest = EuePaletteDarkTokens.surfaceContainerLowest,
        surfaceDim = EuePaletteDarkTokens.surfaceDim
    ),
    avatar = EuePaletteDarkTokens.avatar,
    onAvatar = EuePaletteDarkTokens.onAvatar,
    onTonalButtonContainerPremium = EuePaletteDarkTokens.onTonalButtonContainerPremium,
    premiumTextButton = EuePaletteDarkTokens.premiumTextButton,
    onPremiumGradientButton = EuePaletteDarkTokens.onPremiumGradientButton,
    premiumFlagHighEmphasis = EuePaletteDarkTokens.premiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = EuePaletteDarkTokens.onPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = EuePaletteDarkTokens.premiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = EuePaletteDarkTokens.onPremiumFlagLowEmphasis,
    premiumIcon = EuePaletteDarkTokens.premiumIcon,
    onPremiumIcon = EuePaletteDarkTokens.onPremiumIcon,
    inversePremium = EuePaletteDarkTokens.inversePremium,
    warning = EuePaletteDarkTokens.warning,
    onWarning = EuePaletteDarkTokens.onWarning,
    success = EuePaletteDarkTokens.success,
    successContainer = EuePaletteDarkTokens.successContainer,
    onSuccessContainer = EuePaletteDarkTokens.onSuccessContainer,
    successIcon = EuePaletteDarkTokens.successIcon,
    onSuccessIcon = EuePaletteDarkTokens.onSuccessIcon,
    tonalButtonContainer = EuePaletteDarkTokens.tonalButtonContainer,
    shadow = EuePaletteDarkTokens.shadow
)

/**
 * This builder takes no palette and passes no arguments, so whatever NovaColorScheme.Fixed holds
 * comes from its own defaults. Its result does not change with brand or with light or dark mode. A
 * caller that swaps schemes on a theme change should not expect this value to swap with it. Each
 * call constructs a new instance, so keep the result wherever identity matters, for example as a
 * remember key.
 */
fun colorSchemeFixed() = NovaColorScheme.Fixed()
