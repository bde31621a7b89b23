/*
 * Shows GoToInboxButton for the constructor's SecuritySubtype with an empty onClick, without the
 * padded Column that the other two files add.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.runtime.Composable
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

internal class ButtonsComposableGoToInboxButtonPreviewClosure1x1(
    private val securitySubtype: SecuritySubtype
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GoToInboxButton(
            securitySubtype = securitySubtype,
            onClick = {}
        )
    }
}
