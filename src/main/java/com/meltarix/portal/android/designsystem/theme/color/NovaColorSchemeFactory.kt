/*
 * Builds the app's NovaColorScheme values with eight palette functions, one for each token object
 * and for light or dark mode, plus colorSchemeFixed. Each palette function passes one imported
 * token object through Material's lightColorScheme or darkColorScheme to fill the material field.
 * It then copies 21 more tokens from the same object into NovaColorScheme's own named fields.
 * Nothing is cached or shared between calls: every call runs the NovaColorScheme constructor again
 * and reads the token objects afresh. The eight palette functions differ only in which token
 * object they read and which Material builder they call, so a mapping changed in one stays
 * unchanged in the other seven unless it is edited there too.
 */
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
        primary = MailcomPaletteLightTokens.Primary,
        onPrimary = MailcomPaletteLightTokens.OnPrimary,
        primaryContainer = MailcomPaletteLightTokens.PrimaryContainer,
        onPrimaryContainer = MailcomPaletteLightTokens.OnPrimaryContainer,
        inversePrimary = MailcomPaletteLightTokens.InversePrimary,
        secondary = MailcomPaletteLightTokens.Secondary,
        onSecondary = MailcomPaletteLightTokens.OnSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = MailcomPaletteLightTokens.Surface,
        onSurface = MailcomPaletteLightTokens.OnSurface,
        surfaceVariant = MailcomPaletteLightTokens.SurfaceVariant,
        onSurfaceVariant = MailcomPaletteLightTokens.OnSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = MailcomPaletteLightTokens.InverseSurface,
        inverseOnSurface = MailcomPaletteLightTokens.InverseOnSurface,
        error = MailcomPaletteLightTokens.Error,
        onError = MailcomPaletteLightTokens.OnError,
        errorContainer = MailcomPaletteLightTokens.ErrorContainer,
        onErrorContainer = MailcomPaletteLightTokens.OnErrorContainer,
        outline = MailcomPaletteLightTokens.Outline,
        outlineVariant = MailcomPaletteLightTokens.OutlineVariant,
        scrim = MailcomPaletteLightTokens.Scrim,
        surfaceBright = MailcomPaletteLightTokens.SurfaceBright,
        surfaceContainer = MailcomPaletteLightTokens.SurfaceContainer,
        surfaceContainerHigh = MailcomPaletteLightTokens.SurfaceContainerHigh,
        surfaceContainerHighest = MailcomPaletteLightTokens.SurfaceContainerHighest,
        surfaceContainerLow = MailcomPaletteLightTokens.SurfaceContainerLow,
        surfaceContainerLowest = MailcomPaletteLightTokens.SurfaceContainerLowest,
        surfaceDim = MailcomPaletteLightTokens.SurfaceDim
    ),
    avatar = MailcomPaletteLightTokens.Avatar,
    onAvatar = MailcomPaletteLightTokens.OnAvatar,
    onTonalButtonContainerPremium = MailcomPaletteLightTokens.OnTonalButtonContainerPremium,
    premiumTextButton = MailcomPaletteLightTokens.PremiumTextButton,
    onPremiumGradientButton = MailcomPaletteLightTokens.OnPremiumGradientButton,
    premiumFlagHighEmphasis = MailcomPaletteLightTokens.PremiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = MailcomPaletteLightTokens.OnPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = MailcomPaletteLightTokens.PremiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = MailcomPaletteLightTokens.OnPremiumFlagLowEmphasis,
    premiumIcon = MailcomPaletteLightTokens.PremiumIcon,
    onPremiumIcon = MailcomPaletteLightTokens.OnPremiumIcon,
    inversePremium = MailcomPaletteLightTokens.InversePremium,
    warning = MailcomPaletteLightTokens.Warning,
    onWarning = MailcomPaletteLightTokens.OnWarning,
    success = MailcomPaletteLightTokens.Success,
    successContainer = MailcomPaletteLightTokens.SuccessContainer,
    onSuccessContainer = MailcomPaletteLightTokens.OnSuccessContainer,
    successIcon = MailcomPaletteLightTokens.SuccessIcon,
    onSuccessIcon = MailcomPaletteLightTokens.OnSuccessIcon,
    tonalButtonContainer = MailcomPaletteLightTokens.TonalButtonContainer,
    shadow = MailcomPaletteLightTokens.Shadow
)

/**
 * Has the same shape as mailcomLightColorScheme, but pairs MailcomPaletteDarkTokens with
 * darkColorScheme; keep that pairing when editing, so dark tokens never feed the light builder.
 * The same nine roles get Color.Magenta: secondaryContainer, onSecondaryContainer, tertiary,
 * onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground and surfaceTint.
 * For example, mailcomDarkColorScheme().material.tertiary is Color.Magenta, while
 * .material.primary is MailcomPaletteDarkTokens.Primary. Every argument is passed by name, so
 * reordering lines changes nothing. A role removed from the call, however, is no longer set from
 * the tokens here.
 */
fun mailcomDarkColorScheme() = NovaColorScheme(
    material = darkColorScheme(
        primary = MailcomPaletteDarkTokens.Primary,
        onPrimary = MailcomPaletteDarkTokens.OnPrimary,
        primaryContainer = MailcomPaletteDarkTokens.PrimaryContainer,
        onPrimaryContainer = MailcomPaletteDarkTokens.OnPrimaryContainer,
        inversePrimary = MailcomPaletteDarkTokens.InversePrimary,
        secondary = MailcomPaletteDarkTokens.Secondary,
        onSecondary = MailcomPaletteDarkTokens.OnSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = MailcomPaletteDarkTokens.Surface,
        onSurface = MailcomPaletteDarkTokens.OnSurface,
        surfaceVariant = MailcomPaletteDarkTokens.SurfaceVariant,
        onSurfaceVariant = MailcomPaletteDarkTokens.OnSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = MailcomPaletteDarkTokens.InverseSurface,
        inverseOnSurface = MailcomPaletteDarkTokens.InverseOnSurface,
        error = MailcomPaletteDarkTokens.Error,
        onError = MailcomPaletteDarkTokens.OnError,
        errorContainer = MailcomPaletteDarkTokens.ErrorContainer,
        onErrorContainer = MailcomPaletteDarkTokens.OnErrorContainer,
        outline = MailcomPaletteDarkTokens.Outline,
        outlineVariant = MailcomPaletteDarkTokens.OutlineVariant,
        scrim = MailcomPaletteDarkTokens.Scrim,
        surfaceBright = MailcomPaletteDarkTokens.SurfaceBright,
        surfaceContainer = MailcomPaletteDarkTokens.SurfaceContainer,
        surfaceContainerHigh = MailcomPaletteDarkTokens.SurfaceContainerHigh,
        surfaceContainerHighest = MailcomPaletteDarkTokens.SurfaceContainerHighest,
        surfaceContainerLow = MailcomPaletteDarkTokens.SurfaceContainerLow,
        surfaceContainerLowest = MailcomPaletteDarkTokens.SurfaceContainerLowest,
        surfaceDim = MailcomPaletteDarkTokens.SurfaceDim
    ),
    avatar = MailcomPaletteDarkTokens.Avatar,
    onAvatar = MailcomPaletteDarkTokens.OnAvatar,
    onTonalButtonContainerPremium = MailcomPaletteDarkTokens.OnTonalButtonContainerPremium,
    premiumTextButton = MailcomPaletteDarkTokens.PremiumTextButton,
    onPremiumGradientButton = MailcomPaletteDarkTokens.OnPremiumGradientButton,
    premiumFlagHighEmphasis = MailcomPaletteDarkTokens.PremiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = MailcomPaletteDarkTokens.OnPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = MailcomPaletteDarkTokens.PremiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = MailcomPaletteDarkTokens.OnPremiumFlagLowEmphasis,
    premiumIcon = MailcomPaletteDarkTokens.PremiumIcon,
    onPremiumIcon = MailcomPaletteDarkTokens.OnPremiumIcon,
    inversePremium = MailcomPaletteDarkTokens.InversePremium,
    warning = MailcomPaletteDarkTokens.Warning,
    onWarning = MailcomPaletteDarkTokens.OnWarning,
    success = MailcomPaletteDarkTokens.Success,
    successContainer = MailcomPaletteDarkTokens.SuccessContainer,
    onSuccessContainer = MailcomPaletteDarkTokens.OnSuccessContainer,
    successIcon = MailcomPaletteDarkTokens.SuccessIcon,
    onSuccessIcon = MailcomPaletteDarkTokens.OnSuccessIcon,
    tonalButtonContainer = MailcomPaletteDarkTokens.TonalButtonContainer,
    shadow = MailcomPaletteDarkTokens.Shadow
)

/**
 * Fills the light Material scheme from GmxPaletteLightTokens. Of the 36 Material arguments, 27
 * read a token and 9 are the literal Color.Magenta. The 27 include all seven surface-level roles
 * (surfaceBright, surfaceDim and the five surfaceContainer variants), each taken from the member
 * of the same name. For example, gmxLightColorScheme().material.surfaceContainerLow resolves to
 * GmxPaletteLightTokens.SurfaceContainerLow. A token that is renamed or removed in
 * GmxPaletteLightTokens breaks compilation here and does not fall back to magenta.
 */
fun gmxLightColorScheme() = NovaColorScheme(
    material = lightColorScheme(
        primary = GmxPaletteLightTokens.Primary,
        onPrimary = GmxPaletteLightTokens.OnPrimary,
        primaryContainer = GmxPaletteLightTokens.PrimaryContainer,
        onPrimaryContainer = GmxPaletteLightTokens.OnPrimaryContainer,
        inversePrimary = GmxPaletteLightTokens.InversePrimary,
        secondary = GmxPaletteLightTokens.Secondary,
        onSecondary = GmxPaletteLightTokens.OnSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = GmxPaletteLightTokens.Surface,
        onSurface = GmxPaletteLightTokens.OnSurface,
        surfaceVariant = GmxPaletteLightTokens.SurfaceVariant,
        onSurfaceVariant = GmxPaletteLightTokens.OnSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = GmxPaletteLightTokens.InverseSurface,
        inverseOnSurface = GmxPaletteLightTokens.InverseOnSurface,
        error = GmxPaletteLightTokens.Error,
        onError = GmxPaletteLightTokens.OnError,
        errorContainer = GmxPaletteLightTokens.ErrorContainer,
        onErrorContainer = GmxPaletteLightTokens.OnErrorContainer,
        outline = GmxPaletteLightTokens.Outline,
        outlineVariant = GmxPaletteLightTokens.OutlineVariant,
        scrim = GmxPaletteLightTokens.Scrim,
        surfaceBright = GmxPaletteLightTokens.SurfaceBright,
        surfaceContainer = GmxPaletteLightTokens.SurfaceContainer,
        surfaceContainerHigh = GmxPaletteLightTokens.SurfaceContainerHigh,
        surfaceContainerHighest = GmxPaletteLightTokens.SurfaceContainerHighest,
        surfaceContainerLow = GmxPaletteLightTokens.SurfaceContainerLow,
        surfaceContainerLowest = GmxPaletteLightTokens.SurfaceContainerLowest,
        surfaceDim = GmxPaletteLightTokens.SurfaceDim
    ),
    avatar = GmxPaletteLightTokens.Avatar,
    onAvatar = GmxPaletteLightTokens.OnAvatar,
    onTonalButtonContainerPremium = GmxPaletteLightTokens.OnTonalButtonContainerPremium,
    premiumTextButton = GmxPaletteLightTokens.PremiumTextButton,
    onPremiumGradientButton = GmxPaletteLightTokens.OnPremiumGradientButton,
    premiumFlagHighEmphasis = GmxPaletteLightTokens.PremiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = GmxPaletteLightTokens.OnPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = GmxPaletteLightTokens.PremiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = GmxPaletteLightTokens.OnPremiumFlagLowEmphasis,
    premiumIcon = GmxPaletteLightTokens.PremiumIcon,
    onPremiumIcon = GmxPaletteLightTokens.OnPremiumIcon,
    inversePremium = GmxPaletteLightTokens.InversePremium,
    warning = GmxPaletteLightTokens.Warning,
    onWarning = GmxPaletteLightTokens.OnWarning,
    success = GmxPaletteLightTokens.Success,
    successContainer = GmxPaletteLightTokens.SuccessContainer,
    onSuccessContainer = GmxPaletteLightTokens.OnSuccessContainer,
    successIcon = GmxPaletteLightTokens.SuccessIcon,
    onSuccessIcon = GmxPaletteLightTokens.OnSuccessIcon,
    tonalButtonContainer = GmxPaletteLightTokens.TonalButtonContainer,
    shadow = GmxPaletteLightTokens.Shadow
)

/**
 * Builds the dark Material scheme from GmxPaletteDarkTokens and fills the 21 NovaColorScheme-only
 * fields from the same object. Those fields form six groups: the avatar pair, ten premium fields
 * (button, flag, icon and inverse colours), the warning pair, five success fields,
 * tonalButtonContainer and shadow. The material field and the extra fields read one token object,
 * so a single returned scheme never mixes two palettes. A new NovaColorScheme field must be added
 * as a named argument here and in the other seven palette functions, unless the constructor gives
 * it a default.
 */
fun gmxDarkColorScheme() = NovaColorScheme(
    material = darkColorScheme(
        primary = GmxPaletteDarkTokens.Primary,
        onPrimary = GmxPaletteDarkTokens.OnPrimary,
        primaryContainer = GmxPaletteDarkTokens.PrimaryContainer,
        onPrimaryContainer = GmxPaletteDarkTokens.OnPrimaryContainer,
        inversePrimary = GmxPaletteDarkTokens.InversePrimary,
        secondary = GmxPaletteDarkTokens.Secondary,
        onSecondary = GmxPaletteDarkTokens.OnSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = GmxPaletteDarkTokens.Surface,
        onSurface = GmxPaletteDarkTokens.OnSurface,
        surfaceVariant = GmxPaletteDarkTokens.SurfaceVariant,
        onSurfaceVariant = GmxPaletteDarkTokens.OnSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = GmxPaletteDarkTokens.InverseSurface,
        inverseOnSurface = GmxPaletteDarkTokens.InverseOnSurface,
        error = GmxPaletteDarkTokens.Error,
        onError = GmxPaletteDarkTokens.OnError,
        errorContainer = GmxPaletteDarkTokens.ErrorContainer,
        onErrorContainer = GmxPaletteDarkTokens.OnErrorContainer,
        outline = GmxPaletteDarkTokens.Outline,
        outlineVariant = GmxPaletteDarkTokens.OutlineVariant,
        scrim = GmxPaletteDarkTokens.Scrim,
        surfaceBright = GmxPaletteDarkTokens.SurfaceBright,
        surfaceContainer = GmxPaletteDarkTokens.SurfaceContainer,
        surfaceContainerHigh = GmxPaletteDarkTokens.SurfaceContainerHigh,
        surfaceContainerHighest = GmxPaletteDarkTokens.SurfaceContainerHighest,
        surfaceContainerLow = GmxPaletteDarkTokens.SurfaceContainerLow,
        surfaceContainerLowest = GmxPaletteDarkTokens.SurfaceContainerLowest,
        surfaceDim = GmxPaletteDarkTokens.SurfaceDim
    ),
    avatar = GmxPaletteDarkTokens.Avatar,
    onAvatar = GmxPaletteDarkTokens.OnAvatar,
    onTonalButtonContainerPremium = GmxPaletteDarkTokens.OnTonalButtonContainerPremium,
    premiumTextButton = GmxPaletteDarkTokens.PremiumTextButton,
    onPremiumGradientButton = GmxPaletteDarkTokens.OnPremiumGradientButton,
    premiumFlagHighEmphasis = GmxPaletteDarkTokens.PremiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = GmxPaletteDarkTokens.OnPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = GmxPaletteDarkTokens.PremiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = GmxPaletteDarkTokens.OnPremiumFlagLowEmphasis,
    premiumIcon = GmxPaletteDarkTokens.PremiumIcon,
    onPremiumIcon = GmxPaletteDarkTokens.OnPremiumIcon,
    inversePremium = GmxPaletteDarkTokens.InversePremium,
    warning = GmxPaletteDarkTokens.Warning,
    onWarning = GmxPaletteDarkTokens.OnWarning,
    success = GmxPaletteDarkTokens.Success,
    successContainer = GmxPaletteDarkTokens.SuccessContainer,
    onSuccessContainer = GmxPaletteDarkTokens.OnSuccessContainer,
    successIcon = GmxPaletteDarkTokens.SuccessIcon,
    onSuccessIcon = GmxPaletteDarkTokens.OnSuccessIcon,
    tonalButtonContainer = GmxPaletteDarkTokens.TonalButtonContainer,
    shadow = GmxPaletteDarkTokens.Shadow
)

/**
 * Maps WebdePaletteLightTokens into lightColorScheme and the extra Nova fields. Each role takes
 * the token member of the matching name: onX reads OnX, and containers read their own Container
 * member. For example, onErrorContainer is set from WebdePaletteLightTokens.OnErrorContainer, not
 * from OnError. Keep that one-to-one naming when adding roles, because a crossed name still
 * compiles and silently pairs the wrong foreground with a background. WebdePaletteLightTokens must
 * expose every member read here, and all eight token objects are read through the same member
 * names.
 */
fun webdeLightColorScheme() = NovaColorScheme(
    material = lightColorScheme(
        primary = WebdePaletteLightTokens.Primary,
        onPrimary = WebdePaletteLightTokens.OnPrimary,
        primaryContainer = WebdePaletteLightTokens.PrimaryContainer,
        onPrimaryContainer = WebdePaletteLightTokens.OnPrimaryContainer,
        inversePrimary = WebdePaletteLightTokens.InversePrimary,
        secondary = WebdePaletteLightTokens.Secondary,
        onSecondary = WebdePaletteLightTokens.OnSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = WebdePaletteLightTokens.Surface,
        onSurface = WebdePaletteLightTokens.OnSurface,
        surfaceVariant = WebdePaletteLightTokens.SurfaceVariant,
        onSurfaceVariant = WebdePaletteLightTokens.OnSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = WebdePaletteLightTokens.InverseSurface,
        inverseOnSurface = WebdePaletteLightTokens.InverseOnSurface,
        error = WebdePaletteLightTokens.Error,
        onError = WebdePaletteLightTokens.OnError,
        errorContainer = WebdePaletteLightTokens.ErrorContainer,
        onErrorContainer = WebdePaletteLightTokens.OnErrorContainer,
        outline = WebdePaletteLightTokens.Outline,
        outlineVariant = WebdePaletteLightTokens.OutlineVariant,
        scrim = WebdePaletteLightTokens.Scrim,
        surfaceBright = WebdePaletteLightTokens.SurfaceBright,
        surfaceContainer = WebdePaletteLightTokens.SurfaceContainer,
        surfaceContainerHigh = WebdePaletteLightTokens.SurfaceContainerHigh,
        surfaceContainerHighest = WebdePaletteLightTokens.SurfaceContainerHighest,
        surfaceContainerLow = WebdePaletteLightTokens.SurfaceContainerLow,
        surfaceContainerLowest = WebdePaletteLightTokens.SurfaceContainerLowest,
        surfaceDim = WebdePaletteLightTokens.SurfaceDim
    ),
    avatar = WebdePaletteLightTokens.Avatar,
    onAvatar = WebdePaletteLightTokens.OnAvatar,
    onTonalButtonContainerPremium = WebdePaletteLightTokens.OnTonalButtonContainerPremium,
    premiumTextButton = WebdePaletteLightTokens.PremiumTextButton,
    onPremiumGradientButton = WebdePaletteLightTokens.OnPremiumGradientButton,
    premiumFlagHighEmphasis = WebdePaletteLightTokens.PremiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = WebdePaletteLightTokens.OnPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = WebdePaletteLightTokens.PremiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = WebdePaletteLightTokens.OnPremiumFlagLowEmphasis,
    premiumIcon = WebdePaletteLightTokens.PremiumIcon,
    onPremiumIcon = WebdePaletteLightTokens.OnPremiumIcon,
    inversePremium = WebdePaletteLightTokens.InversePremium,
    warning = WebdePaletteLightTokens.Warning,
    onWarning = WebdePaletteLightTokens.OnWarning,
    success = WebdePaletteLightTokens.Success,
    successContainer = WebdePaletteLightTokens.SuccessContainer,
    onSuccessContainer = WebdePaletteLightTokens.OnSuccessContainer,
    successIcon = WebdePaletteLightTokens.SuccessIcon,
    onSuccessIcon = WebdePaletteLightTokens.OnSuccessIcon,
    tonalButtonContainer = WebdePaletteLightTokens.TonalButtonContainer,
    shadow = WebdePaletteLightTokens.Shadow
)

/**
 * Has the same mapping as webdeLightColorScheme, but built with darkColorScheme from
 * WebdePaletteDarkTokens. The inverse roles (inversePrimary, inverseSurface, inverseOnSurface and
 * the Nova field inversePremium) are read from the dark object itself and are not borrowed from
 * the light one. Each of the two modes therefore supplies its own inverse colours. For example,
 * webdeDarkColorScheme().material.inverseSurface is WebdePaletteDarkTokens.InverseSurface. The
 * literal Color.Magenta roles match those in every other palette function.
 */
fun webdeDarkColorScheme() = NovaColorScheme(
    material = darkColorScheme(
        primary = WebdePaletteDarkTokens.Primary,
        onPrimary = WebdePaletteDarkTokens.OnPrimary,
        primaryContainer = WebdePaletteDarkTokens.PrimaryContainer,
        onPrimaryContainer = WebdePaletteDarkTokens.OnPrimaryContainer,
        inversePrimary = WebdePaletteDarkTokens.InversePrimary,
        secondary = WebdePaletteDarkTokens.Secondary,
        onSecondary = WebdePaletteDarkTokens.OnSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = WebdePaletteDarkTokens.Surface,
        onSurface = WebdePaletteDarkTokens.OnSurface,
        surfaceVariant = WebdePaletteDarkTokens.SurfaceVariant,
        onSurfaceVariant = WebdePaletteDarkTokens.OnSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = WebdePaletteDarkTokens.InverseSurface,
        inverseOnSurface = WebdePaletteDarkTokens.InverseOnSurface,
        error = WebdePaletteDarkTokens.Error,
        onError = WebdePaletteDarkTokens.OnError,
        errorContainer = WebdePaletteDarkTokens.ErrorContainer,
        onErrorContainer = WebdePaletteDarkTokens.OnErrorContainer,
        outline = WebdePaletteDarkTokens.Outline,
        outlineVariant = WebdePaletteDarkTokens.OutlineVariant,
        scrim = WebdePaletteDarkTokens.Scrim,
        surfaceBright = WebdePaletteDarkTokens.SurfaceBright,
        surfaceContainer = WebdePaletteDarkTokens.SurfaceContainer,
        surfaceContainerHigh = WebdePaletteDarkTokens.SurfaceContainerHigh,
        surfaceContainerHighest = WebdePaletteDarkTokens.SurfaceContainerHighest,
        surfaceContainerLow = WebdePaletteDarkTokens.SurfaceContainerLow,
        surfaceContainerLowest = WebdePaletteDarkTokens.SurfaceContainerLowest,
        surfaceDim = WebdePaletteDarkTokens.SurfaceDim
    ),
    avatar = WebdePaletteDarkTokens.Avatar,
    onAvatar = WebdePaletteDarkTokens.OnAvatar,
    onTonalButtonContainerPremium = WebdePaletteDarkTokens.OnTonalButtonContainerPremium,
    premiumTextButton = WebdePaletteDarkTokens.PremiumTextButton,
    onPremiumGradientButton = WebdePaletteDarkTokens.OnPremiumGradientButton,
    premiumFlagHighEmphasis = WebdePaletteDarkTokens.PremiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = WebdePaletteDarkTokens.OnPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = WebdePaletteDarkTokens.PremiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = WebdePaletteDarkTokens.OnPremiumFlagLowEmphasis,
    premiumIcon = WebdePaletteDarkTokens.PremiumIcon,
    onPremiumIcon = WebdePaletteDarkTokens.OnPremiumIcon,
    inversePremium = WebdePaletteDarkTokens.InversePremium,
    warning = WebdePaletteDarkTokens.Warning,
    onWarning = WebdePaletteDarkTokens.OnWarning,
    success = WebdePaletteDarkTokens.Success,
    successContainer = WebdePaletteDarkTokens.SuccessContainer,
    onSuccessContainer = WebdePaletteDarkTokens.OnSuccessContainer,
    successIcon = WebdePaletteDarkTokens.SuccessIcon,
    onSuccessIcon = WebdePaletteDarkTokens.OnSuccessIcon,
    tonalButtonContainer = WebdePaletteDarkTokens.TonalButtonContainer,
    shadow = WebdePaletteDarkTokens.Shadow
)

/**
 * Fills lightColorScheme and the Nova fields from EuePaletteLightTokens. The magenta roles are
 * literal Color.Magenta and not token reads, so this object's data has no effect on them. To give
 * one of them a real colour for this scheme alone, change only that argument to an
 * EuePaletteLightTokens member. For example, setting tertiary to a token here still leaves
 * eueDarkColorScheme and the other palette functions returning Color.Magenta for tertiary. The
 * error, outline and scrim roles come straight from members of the same names.
 */
fun eueLightColorScheme() = NovaColorScheme(
    material = lightColorScheme(
        primary = EuePaletteLightTokens.Primary,
        onPrimary = EuePaletteLightTokens.OnPrimary,
        primaryContainer = EuePaletteLightTokens.PrimaryContainer,
        onPrimaryContainer = EuePaletteLightTokens.OnPrimaryContainer,
        inversePrimary = EuePaletteLightTokens.InversePrimary,
        secondary = EuePaletteLightTokens.Secondary,
        onSecondary = EuePaletteLightTokens.OnSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = EuePaletteLightTokens.Surface,
        onSurface = EuePaletteLightTokens.OnSurface,
        surfaceVariant = EuePaletteLightTokens.SurfaceVariant,
        onSurfaceVariant = EuePaletteLightTokens.OnSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = EuePaletteLightTokens.InverseSurface,
        inverseOnSurface = EuePaletteLightTokens.InverseOnSurface,
        error = EuePaletteLightTokens.Error,
        onError = EuePaletteLightTokens.OnError,
        errorContainer = EuePaletteLightTokens.ErrorContainer,
        onErrorContainer = EuePaletteLightTokens.OnErrorContainer,
        outline = EuePaletteLightTokens.Outline,
        outlineVariant = EuePaletteLightTokens.OutlineVariant,
        scrim = EuePaletteLightTokens.Scrim,
        surfaceBright = EuePaletteLightTokens.SurfaceBright,
        surfaceContainer = EuePaletteLightTokens.SurfaceContainer,
        surfaceContainerHigh = EuePaletteLightTokens.SurfaceContainerHigh,
        surfaceContainerHighest = EuePaletteLightTokens.SurfaceContainerHighest,
        surfaceContainerLow = EuePaletteLightTokens.SurfaceContainerLow,
        surfaceContainerLowest = EuePaletteLightTokens.SurfaceContainerLowest,
        surfaceDim = EuePaletteLightTokens.SurfaceDim
    ),
    avatar = EuePaletteLightTokens.Avatar,
    onAvatar = EuePaletteLightTokens.OnAvatar,
    onTonalButtonContainerPremium = EuePaletteLightTokens.OnTonalButtonContainerPremium,
    premiumTextButton = EuePaletteLightTokens.PremiumTextButton,
    onPremiumGradientButton = EuePaletteLightTokens.OnPremiumGradientButton,
    premiumFlagHighEmphasis = EuePaletteLightTokens.PremiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = EuePaletteLightTokens.OnPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = EuePaletteLightTokens.PremiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = EuePaletteLightTokens.OnPremiumFlagLowEmphasis,
    premiumIcon = EuePaletteLightTokens.PremiumIcon,
    onPremiumIcon = EuePaletteLightTokens.OnPremiumIcon,
    inversePremium = EuePaletteLightTokens.InversePremium,
    warning = EuePaletteLightTokens.Warning,
    onWarning = EuePaletteLightTokens.OnWarning,
    success = EuePaletteLightTokens.Success,
    successContainer = EuePaletteLightTokens.SuccessContainer,
    onSuccessContainer = EuePaletteLightTokens.OnSuccessContainer,
    successIcon = EuePaletteLightTokens.SuccessIcon,
    onSuccessIcon = EuePaletteLightTokens.OnSuccessIcon,
    tonalButtonContainer = EuePaletteLightTokens.TonalButtonContainer,
    shadow = EuePaletteLightTokens.Shadow
)

/**
 * Builds the dark scheme from EuePaletteDarkTokens with darkColorScheme; its body matches the
 * other dark functions apart from the token object it reads. Each call returns a new
 * NovaColorScheme holding the dark tokens, and nothing in the functions here reads the system
 * setting to pick a mode. The choice between eueLightColorScheme and eueDarkColorScheme rests with
 * the caller. For example, successContainer in the result is
 * EuePaletteDarkTokens.SuccessContainer, and material.onBackground is Color.Magenta.
 */
fun eueDarkColorScheme() = NovaColorScheme(
    material = darkColorScheme(
        primary = EuePaletteDarkTokens.Primary,
        onPrimary = EuePaletteDarkTokens.OnPrimary,
        primaryContainer = EuePaletteDarkTokens.PrimaryContainer,
        onPrimaryContainer = EuePaletteDarkTokens.OnPrimaryContainer,
        inversePrimary = EuePaletteDarkTokens.InversePrimary,
        secondary = EuePaletteDarkTokens.Secondary,
        onSecondary = EuePaletteDarkTokens.OnSecondary,
        secondaryContainer = Color.Magenta,
        onSecondaryContainer = Color.Magenta,
        tertiary = Color.Magenta,
        onTertiary = Color.Magenta,
        tertiaryContainer = Color.Magenta,
        onTertiaryContainer = Color.Magenta,
        background = Color.Magenta,
        onBackground = Color.Magenta,
        surface = EuePaletteDarkTokens.Surface,
        onSurface = EuePaletteDarkTokens.OnSurface,
        surfaceVariant = EuePaletteDarkTokens.SurfaceVariant,
        onSurfaceVariant = EuePaletteDarkTokens.OnSurfaceVariant,
        surfaceTint = Color.Magenta,
        inverseSurface = EuePaletteDarkTokens.InverseSurface,
        inverseOnSurface = EuePaletteDarkTokens.InverseOnSurface,
        error = EuePaletteDarkTokens.Error,
        onError = EuePaletteDarkTokens.OnError,
        errorContainer = EuePaletteDarkTokens.ErrorContainer,
        onErrorContainer = EuePaletteDarkTokens.OnErrorContainer,
        outline = EuePaletteDarkTokens.Outline,
        outlineVariant = EuePaletteDarkTokens.OutlineVariant,
        scrim = EuePaletteDarkTokens.Scrim,
        surfaceBright = EuePaletteDarkTokens.SurfaceBright,
        surfaceContainer = EuePaletteDarkTokens.SurfaceContainer,
        surfaceContainerHigh = EuePaletteDarkTokens.SurfaceContainerHigh,
        surfaceContainerHighest = EuePaletteDarkTokens.SurfaceContainerHighest,
        surfaceContainerLow = EuePaletteDarkTokens.SurfaceContainerLow,
        surfaceContainerLowest = EuePaletteDarkTokens.SurfaceContainerLowest,
        surfaceDim = EuePaletteDarkTokens.SurfaceDim
    ),
    avatar = EuePaletteDarkTokens.Avatar,
    onAvatar = EuePaletteDarkTokens.OnAvatar,
    onTonalButtonContainerPremium = EuePaletteDarkTokens.OnTonalButtonContainerPremium,
    premiumTextButton = EuePaletteDarkTokens.PremiumTextButton,
    onPremiumGradientButton = EuePaletteDarkTokens.OnPremiumGradientButton,
    premiumFlagHighEmphasis = EuePaletteDarkTokens.PremiumFlagHighEmphasis,
    onPremiumFlagHighEmphasis = EuePaletteDarkTokens.OnPremiumFlagHighEmphasis,
    premiumFlagLowEmphasis = EuePaletteDarkTokens.PremiumFlagLowEmphasis,
    onPremiumFlagLowEmphasis = EuePaletteDarkTokens.OnPremiumFlagLowEmphasis,
    premiumIcon = EuePaletteDarkTokens.PremiumIcon,
    onPremiumIcon = EuePaletteDarkTokens.OnPremiumIcon,
    inversePremium = EuePaletteDarkTokens.InversePremium,
    warning = EuePaletteDarkTokens.Warning,
    onWarning = EuePaletteDarkTokens.OnWarning,
    success = EuePaletteDarkTokens.Success,
    successContainer = EuePaletteDarkTokens.SuccessContainer,
    onSuccessContainer = EuePaletteDarkTokens.OnSuccessContainer,
    successIcon = EuePaletteDarkTokens.SuccessIcon,
    onSuccessIcon = EuePaletteDarkTokens.OnSuccessIcon,
    tonalButtonContainer = EuePaletteDarkTokens.TonalButtonContainer,
    shadow = EuePaletteDarkTokens.Shadow
)

/**
 * Takes no arguments, reads none of the eight imported token objects and has no light or dark
 * variant. It returns whatever NovaColorScheme.Fixed() builds, so edits to the palette functions
 * above leave it unchanged, and the magenta fallback roles set there do not apply to it.
 */
fun colorSchemeFixed() = NovaColorScheme.Fixed()
