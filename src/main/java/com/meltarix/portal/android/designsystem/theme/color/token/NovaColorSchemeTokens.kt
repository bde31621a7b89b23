package com.meltarix.portal.android.designsystem.theme.color.token

/**
 * Nova Color scheme tokens used to express the Nova Material Design role aliases
 * which are trying to be used as CompositionLocal Values and provided as Compose colors.
 *
 * @property Primary Primary is the color commonly used for most prominent components across screens.
 * @property PrimaryContainer Primary Container is the color commonly used for less prominent components across screens like prominent Canvas`
 * @property OnPrimary On Primary is the color to put on top of any thing where Primary is used.
 * @property OnPrimaryContainer On Primary Container is the color to put on top of any thing where PrimaryContainer is used.
 * @property Surface Surface best used as the main surface around the app in 1:1 placement.
 * @property OnSurface On Surface is the color for the main surface around the app normally used for contents or icons
 * @property SurfaceVariant Surface Variant is used to place surfaces around overlapped real estate and surfaces that have higher requirements for contrasts like a banner
 * @property OnSurfaceVariant On Surface Variant is the color normally used by the on surface variant surfaces for contents or icons
 * @property SurfaceDim Surface Dim as the name suggestions, this is normally used when the foreground is overlapped with another surface.
 * @property SurfaceBright Surface Bright is used as the counter usage of Surface Dim
 * @property SurfaceContainerLowest Surface Container Lowest is used for many of the surfaces that are placed around the application like list items as an example
 * @property SurfaceContainerLow Surface Container Low is used for the background where there would be a content that draws imagery like a swipeable carousel as an example.
 * @property SurfaceContainer Surface Container is the most commonly one that is used for Nova surfaces specially for App Canvas
 * @property SurfaceContainerHigh Surface Container High is used when there is a pane of items like a bottom sheet, essentially we use Container High for tonal elevation
 * @property SurfaceContainerHighest Surface Container Highest is also reserved for elevation, but one step higher, suitable for modal elements like PopUps and Dialogs.
 * @property Outline Outline is the color used for creating the boundaries of the components, it's the outermost color (alpha Max) used usually for something quite different from its surrounding background
 * @property OutlineVariant Outline Variant is the color that is used for decoration that needs to be visible, it's less strong than the Outline color.
 * @property Secondary Secondary is generally used as the accent color carrying hints of primary color
 * @property OnSecondary On Secondary is the color to put on top of any thing where Secondary is used.
 * @property Error Error is set aside to show an error, and should only be used for that.
 * @property OnError On Error is the color to put on top of any thing where Error is used.
 * @property OnPremiumGradientButton On Premium Button is the color to put on top of any thing where Premium Button is used.
 * @property TonalButtonContainer Tonal is a middle-ground option between text and contained buttons.
 * @property Shadow Shadow is the color that is used to add a shadow above or below any component.
 * @property Scrim Scrim is the color that is used to block content when Overlaps, a dialog is a use case that this color is used.
 */
public enum class NovaColorSchemeTokens : NovaColorToken {
    /**
     * Entries are grouped by role family, with each base color followed by its On color. Keep new
     * entries beside their family so the pairs stay easy to audit.
     */
    Surface,
    OnSurface,
    SurfaceVariant,
    OnSurfaceVariant,
    SurfaceContainerLowest,
    SurfaceContainerLow,
    SurfaceContainer,
    SurfaceContainerHigh,
    SurfaceContainerHighest,
    SurfaceBright,
    SurfaceDim,
    /**
     * Primary and its On and Container variants come as a set. Adding a Container role without its
     * On role leaves content on that container with no token to draw with.
     */
    Primary,
    OnPrimary,
    PrimaryContainer,
    OnPrimaryContainer,
    Secondary,
    OnSecondary,
    Avatar,
    OnAvatar,
    Outline,
    OutlineVariant,
    /**
     * The premium entries are consumed together with the premium flag provided by
     * ProvideContentColorTextStyle. Renaming one breaks every exhaustive when over this enum at
     * compile time, not at runtime.
     */
    OnTonalButtonContainerPremium,
    PremiumTextButton,
    OnPremiumGradientButton,
    PremiumFlagHighEmphasis,
    OnPremiumFlagHighEmphasis,
    PremiumFlagLowEmphasis,
    OnPremiumFlagLowEmphasis,
    PremiumIcon,
    OnPremiumIcon,
    /**
     * The inverse roles are meant for surfaces that flip the scheme, such as snackbars. They
     * should be read against each other, not against Surface.
     */
    InverseSurface,
    InverseOnSurface,
    InversePrimary,
    InversePremium,
    /**
     * Error, Warning and Success each pair a background role with an On role. Success also carries
     * an Icon pair, while Warning has no Container role, so code must not assume every status
     * family has the same members.
     */
    Error,
    OnError,
    ErrorContainer,
    OnErrorContainer,
    Warning,
    OnWarning,
    Success,
    SuccessContainer,
    OnSuccessContainer,
    SuccessIcon,
    OnSuccessIcon,
    TonalButtonContainer,
    Shadow,
    /**
     * Shadow and Scrim have no On counterpart because nothing is drawn on top of them as content.
     */
    Scrim,
}
