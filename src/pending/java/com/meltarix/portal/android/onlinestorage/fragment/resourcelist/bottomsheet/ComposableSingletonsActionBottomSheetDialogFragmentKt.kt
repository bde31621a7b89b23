/*
 * Keeps two stored composable lambdas: a lazy-list item that places a Gap padded by the bottom
 * system-bar inset, and row content that shows the cloud_beta string resource.
 */
package com.meltarix.portal.android.onlinestorage.fragment.resourcelist.bottomsheet

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.onlinestorage.module.R

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$ActionBottomSheetDialogFragmentKt` {
    /**
     * Only the Bottom side is taken, so status-bar and side insets stay out and the padding equals
     * just the bottom system-bar inset, which is zero when no bar is there.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Gap(
            Modifier.windowInsetsPadding(
                WindowInsets.systemBars.only(
                    WindowInsetsSides.Bottom,
                ),
            ),
        )
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.cloud_beta))
    }
}
