/*
 * Keeps one composable lambda in a singleton object so a single instance is reused; it shows the
 * cloud_not_supported_switch_account string as text.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.onlinestorage.module.R

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$SmartDriveNotSupportedScreenKt` {
  /**
   * The RowScope receiver means it can only be invoked inside a Row-based content slot.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit =
    {
      Text(
        text =
          stringResource(
            R.string.cloud_not_supported_switch_account,
          ),
      )
    }
}
