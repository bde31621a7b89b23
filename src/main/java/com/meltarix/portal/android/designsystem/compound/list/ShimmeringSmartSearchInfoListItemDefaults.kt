package com.meltarix.portal.android.designsystem.compound.list

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Collection of design defaults for [ShimmeringSmartSearchInfoListItem].
 */
internal object ShimmeringSmartSearchInfoListItemDefaults {
  /**
   * Height of one shimmering placeholder bar while the real text is not yet shown.
   */
  val placeholderHeight: Dp = 20.dp
}
