package com.meltarix.portal.android.looksui

/**
 * Contains the values used to specify the content alpha levels for different content
 * emphasis levels in high contrast.
 */
@Suppress("MagicNumber")
private object HighContrastContentAlpha {
  /**
   * Emphasis levels run from lowest 0.05f up to default 1.0f; high stays below highest.
   */
  const val high = 0.68f
  const val medium = 0.44f
  const val low = 0.24f
  const val selection = 0.25f
  const val lowest = 0.05f
  const val highest = 0.8f
  const val default = 1.0f
  /**
   * Disabled is the faintest level here after lowest.
   */
  const val disabled = 0.14f
}
