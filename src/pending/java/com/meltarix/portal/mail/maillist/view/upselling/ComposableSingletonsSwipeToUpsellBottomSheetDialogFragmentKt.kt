/*
 * Holds three composable lambdas as single shared values: a close icon, the upsell button text for
 * use inside a RowScope, and a BottomSheet call. Being fields of an object, each is created once
 * and the same instance is reused wherever it is passed.
 */
package com.meltarix.portal.mail.maillist.view.upselling

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.meltarix.portal.mail.maillist.R

internal object `ComposableSingletons$SwipeToUpsellBottomSheetDialogFragmentKt` {
  /**
   * The content description is null, so accessibility services treat the icon as decorative.
   */
  internal val `lambda$212844104`: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_upsell_close), null)
  }

  internal val `lambda$1781411219`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.bottom_sheet_upsell_button_text))
  }

  /**
   * Both arguments are empty lambdas, so neither callback does anything here.
   */
  internal val `lambda$1309873418`: @Composable () -> Unit = {
    BottomSheet({}, {})
  }
}
