/*
 * Holds two reusable composable lambdas as fields of a singleton object: a beta label for a row
 * slot and a bottom spacer for a lazy list item. Both are built with composableLambdaInstance
 * under a fixed key with tracked set to false. Both are cast to Function3 types that take the
 * scope, Composer and Int, which requires the UNCHECKED_CAST suppression.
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
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.android.designsystem.foundation.layout.Gap
import com.meltarix.portal.android.onlinestorage.module.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$ActionBottomSheetDialogFragmentKt` {

    /**
     * Row slot content that shows the cloud_beta label, the same content as the label lambda for
     * the composable sheet but registered under its own key.
     */
    internal val `lambda$-2057068920`: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        key = -2057068920,
        tracked = false,
        block = @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.cloud_beta)
            )
        }
    ) as Function3<RowScope, Composer, Int, Unit>

    /**
     * Lazy list item holding a Gap padded by the bottom system bar inset only. This keeps whatever
     * ends the list clear of the bottom system bar area, such as a navigation bar.
     */
    internal val `lambda$624751058`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(
        key = 624751058,
        tracked = false,
        block = @Composable { _: LazyItemScope ->
            Gap(
                modifier = Modifier.windowInsetsPadding(
                    insets = WindowInsets.systemBars.only(
                        sides = WindowInsetsSides.Bottom
                    )
                )
            )
        }
    ) as Function3<LazyItemScope, Composer, Int, Unit>
}
