@file:JvmName("NovaColorTokenKt")

package com.meltarix.portal.android.designsystem.theme.color.token

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.meltarix.portal.android.designsystem.theme.color.value

/**
 * resolving from a token class type to the values.
 * useful for the cases where we have the final dynamic tokens.
 */
@Composable
public fun resolve(token: NovaColorToken): Color =
    when (token) {
        is NovaColorSchemeFixedTokens -> token.value
        is NovaColorSchemeTokens -> token.value
    }
