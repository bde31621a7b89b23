/*
 * Holds three composable lambdas as object fields so each instance is reused. Two of them build
 * every Tab entry into a persistent list and render tab UI with no outside input.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.component.snackbar.NovaSnackbar
import kotlinx.collections.immutable.toPersistentList

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$SmartDriveScreenKt` {
  /**
   * Hands each SnackbarData straight to NovaSnackbar.
   */
  internal val lambda_1: @Composable (SnackbarData) -> Unit =
    { snackbarData: SnackbarData ->
      NovaSnackbar(snackbarData)
    }

  /**
   * The selection starts at 0 and survives recomposition through remember. The callback ignores
   * its second argument and only stores the index.
   */
  internal val lambda_2: @Composable () -> Unit =
    {
      var selectedIndex by remember { mutableIntStateOf(0) }
      val tabs =
        SmartDriveScreen.State.Tab.entries
          .toPersistentList()
      CategoryTabs(Modifier, selectedIndex, tabs, { index, _ -> selectedIndex = index })
    }

  /**
   * Copies State.initial with tabs replaced by all Tab entries. The empty callback makes events do
   * nothing.
   */
  internal val lambda_3: @Composable () -> Unit =
    {
      SmartDrivePagerContent(
        SmartDriveScreen.State
          .initial
          .copy(
            tabs =
              SmartDriveScreen.State.Tab.entries
                .toPersistentList(),
          ),
        {},
        Modifier.fillMaxSize(),
      )
    }
}
