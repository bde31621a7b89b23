/*
 * Holds one shared composable lambda that draws the ad's close icon, tinted with the theme's
 * onSurface color, so every use reads the same instance instead of building a new lambda.
 */
@file:Suppress("ClassName")

package com.meltarix.portal.android.mail.advertising.presentation.ui.smartheaderad

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.android.mail.advertising.R

/**
 * The backticked name with a dollar sign breaks class naming rules, which the file-level
 * suppression above silences.
 */
object `ComposableSingletons$SmartHeaderAdFragmentKt` {
  // Close icon shown on the smart header ad
  internal val `lambda$-2003210286`: @Composable () -> Unit = {
    NovaIcon(
      iconResource = painterResource(id = R.drawable.close),
      contentDescription = "Close Advertisement",
      tint = NovaTheme.colorScheme.onSurface
    )
  }
}
