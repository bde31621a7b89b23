package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Collection of design default values for the slots of [NovaMailListItem].
 */
public object NovaMailListItemDefaults {

  /**
   * Sizes are in dp, so they scale with screen density and not with the user's font size.
   */
  public val actionIconSize: Dp = 16.dp
  public val trustedLogoSize: Dp = 20.dp
  public val starIconSize: Dp = 20.dp

  /**
   * Creates [TextStyle] values for each text line of [NovaMailListItem].
   *
   * @param[selected] whether the item is currently selected or not.
   */
  @Composable
  public fun textStyles(selected: Boolean): Triple<TextStyle, TextStyle, TextStyle> = if (selected) {
    // The three styles are, in order, for the first, second and third text line; selection swaps
    // each for its emphasized variant of the same size.
    Triple(
      NovaTheme.typography.bodyLargeEmphasized,
      NovaTheme.typography.bodyMediumEmphasized,
      NovaTheme.typography.bodySmallEmphasized,
    )
  } else {
    Triple(
      NovaTheme.typography.bodyLarge,
      NovaTheme.typography.bodyMedium,
      NovaTheme.typography.bodySmall,
    )
  }
}
