package com.meltarix.portal.android.designsystem.theme.color.token

/**
 * Nova Color scheme fixed tokens  used to express the Nova Material Design role aliases
 * which are trying to be used as CompositionLocal Values and provided as Compose colors.
 *
 * @property White Nova White color
 * @property Black Nova Black color
 */
public enum class NovaColorSchemeFixedTokens : NovaColorToken {
    /**
     * Adding an entry here forces a matching branch wherever this enum is matched exhaustively,
     * including the color value lookup used by resolve.
     */
    IllustrationGrey,
    White,
    Black,
}
