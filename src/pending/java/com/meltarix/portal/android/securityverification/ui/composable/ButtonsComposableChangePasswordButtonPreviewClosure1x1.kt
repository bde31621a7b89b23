/*
 * Shows ChangePasswordButton for a given SecuritySubtype inside a Column padded 16 dp on each
 * side. It is packaged as an object that can be called as a composable lambda.
 */
package com.meltarix.portal.android.securityverification.ui.composable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.securityverification.type.SecuritySubtype

internal class ButtonsComposableChangePasswordButtonPreviewClosure1x1(
    private val securitySubtype: SecuritySubtype
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Both click handlers are empty lambdas, so clicking the button does nothing here.
            ChangePasswordButton(
                securitySubtype = securitySubtype,
                onErrorButtonClick = {},
                onSuccessButtonClick = {}
            )
        }
    }
}
