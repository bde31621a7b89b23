package com.meltarix.portal.android.looksui

import androidx.compose.ui.text.TextStyle

/**
 * The Compose definition of Looks typography with all common use case styles.
 */
data class LooksTypography(
    // Headings
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
    val h7: TextStyle,

    // Subtitles
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,

    // Body copy text
    val body1: TextStyle,
    val body2: TextStyle,

    // Buttons
    val button: TextStyle,

    // Captions and Overlines
    val caption: TextStyle,
    val overline: TextStyle,

    // Additional styles
    val subtitle3: TextStyle,
    val body3: TextStyle,
    val body3Light: TextStyle,
    val buttonSmall: TextStyle,
    val legal: TextStyle
)
