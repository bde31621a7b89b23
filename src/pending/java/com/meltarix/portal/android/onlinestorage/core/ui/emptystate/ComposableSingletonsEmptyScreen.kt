/*
 * Keeps three composable lambdas as static fields, each rendering EmptyScreen with a state from
 * EmptyScreenStateDefaults: a simple timeline, disabled photo backup and enabled photo backup. All
 * three use the same title string resource.
 */
package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.meltarix.portal.android.onlinestorage.core.ui.R

internal class ComposableSingletonsEmptyScreenKt {
  companion object {
    @JvmField
    val simpleTimeline: @Composable () -> Unit = {
      EmptyScreen(
        emptyScreenState = EmptyScreenStateDefaults.simple(R.string.cloud_empty_simple_timeline_title)
      )
    }

    @JvmField
    val disabledPhotoBackup: @Composable () -> Unit = {
      EmptyScreen(
        emptyScreenState = EmptyScreenStateDefaults.disabledPhotoBackup(
          remember { {} },
          R.string.cloud_empty_simple_timeline_title
        )
      )
    }

    @JvmField
    val enabledPhotoBackup: @Composable () -> Unit = {
      EmptyScreen(
        emptyScreenState = EmptyScreenStateDefaults.enabledPhotoBackup(
          remember { {} },
          R.string.cloud_empty_simple_timeline_title
        )
      )
    }
  }
}
