/*
 * Two composable lambdas are built once through composableLambdaInstance, each under a fixed
 * integer key, so every composition reuses the same instance. The first draws a loading indicator
 * in a 100 dp square. The second renders the web view screen at the email input stage.
 */
package com.meltarix.portal.android.mail.login.authcodegrant

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.mail.login.authcodegrant.model.LoginStage

// Composable lambdas of the web view screen, created once and shared by every composition.
internal object `ComposableSingletons$CodeGrantWebViewScreenKt` {
    val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        5878323,
        false,
        @Composable {
            // The size is applied before the background, so the transparent rounded background
            // covers that same 100 dp square.
            LoadingIndicator(Modifier.size(100.dp).background(Color.Transparent, RoundedCornerShape(8.dp)))
        }
    ) as @Composable () -> Unit

    // Preview content with no-op callbacks.
    val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        609234252,
        false,
        @Composable {
            // The screen starts at the email input stage with a sample portal address, and the
            // String callback maps any input to an empty string.
            CodeGrantWebViewScreen(
                CodeGrantState(LoginStage.Input.Email("http://portal.example/")),
                previewChimeraCallback,
                { _: String -> "" },
                { },
                { },
                { }
            )
        }
    ) as @Composable () -> Unit
}
