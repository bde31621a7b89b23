package com.meltarix.portal.android.designsystem.theme.typography.token

import androidx.compose.ui.text.TextStyle

/**
 * The style every Nova text style is copied from.
 */
internal val novaDefaultTextStyle: TextStyle = TextStyle.Default
