/*
 * Renders the authorization options block full width from the given state's authentication config,
 * with three empty callbacks, as a function object that takes a Composer and an Int.
 */
package com.meltarix.portal.android.mail.login.weblogin.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.meltarix.portal.android.mail.login.weblogin.models.WebLoginState

class MainScreenMainUIPreviewClosure2x1(private val uiState: WebLoginState) :
    (Composer, Int) -> Unit {

    @Composable
    override fun invoke(p1: Composer, p2: Int) {
        AuthorizationOptionsBlockScreen(
            uiState.authenticationConfig,
            {},
            {},
            {},
            Modifier.fillMaxWidth()
        )
    }
}
