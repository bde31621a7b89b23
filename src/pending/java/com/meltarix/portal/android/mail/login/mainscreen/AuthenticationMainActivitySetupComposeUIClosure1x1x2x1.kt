/*
 * Composable content that draws a back-arrow icon button. Tapping it calls finish on the activity
 * captured at construction.
 */
package com.meltarix.portal.android.mail.login.mainscreen

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import com.meltarix.portal.android.looksui.components.LooksIconButton

internal class AuthenticationMainActivitySetupComposeUIClosure1x1x2x1(
    private val activity: AuthenticationMainActivity
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The bound reference activity::finish ties the click to this exact activity instance.
        LooksIconButton(onClick = activity::finish) {
            Icon(
                imageVector = Icons.Filled.ArrowBack,
                contentDescription = null
            )
        }
    }
}
