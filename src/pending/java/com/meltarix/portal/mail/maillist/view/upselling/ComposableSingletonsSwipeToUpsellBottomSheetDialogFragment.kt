/*
 * Holds three composable lambdas as shared values: an icon with no content description, text read
 * from a string resource inside a RowScope, and a BottomSheet call given two remembered empty
 * lambdas, so recomposition reuses the same lambda instances.
 */
package com.meltarix.portal.mail.maillist.view.upselling

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.meltarix.portal.mail.maillist.R

/**
 * Being a Kotlin object, each lambda here is created once and shared by every caller.
 */
object `ComposableSingletons$SwipeToUpsellBottomSheetDialogFragmentKt` {
    // Close icon of the bottom sheet
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_upsell_close),
            contentDescription = null
        )
    }

    // Label of the upsell button
    internal val `lambda-2`: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.bottom_sheet_upsell_button_text))
    }

    // Bottom sheet with no-op actions
    internal val `lambda-3`: @Composable () -> Unit = {
        BottomSheet(
            remember { {} },
            remember { {} }
        )
    }
}
