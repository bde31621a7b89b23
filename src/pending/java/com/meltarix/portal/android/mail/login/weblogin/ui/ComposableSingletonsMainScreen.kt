/*
 * Holds composable lambdas as single instances in one object, so each is built once and reused on
 * every composition. The lambdas chain together: lambda_6 builds a flat, transparent top app bar
 * with lambda_3 as its title and lambda_5 as its action. lambda_5 in turn wraps lambda_4 as the
 * icon of an icon button.
 */
package com.meltarix.portal.android.mail.login.weblogin.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.components.LooksIconButton
import com.meltarix.portal.android.looksui.components.LooksTopAppBar

internal object ComposableSingletonsMainScreen {
    internal val lambda_1 = MainScreenLambda1


    internal val lambda_2 = MainScreenLambda2


    /**
     * lambda_6 passes this as the top bar's title composable.
     */
    internal val lambda_3 = MainScreenLambda3


    /**
     * lambda_5 reads this when it composes and passes it as the button's icon.
     */
    internal val lambda_4 = MainScreenLambda4


    // Icon button shown in the top app bar
    internal val lambda_5: @Composable () -> Unit = {
        LooksIconButton(
            actionType = MainScreenLambda5Action,
            icon = lambda_4
        )
    }


    // Transparent, flat top app bar
    internal val lambda_6: @Composable () -> Unit = {
        LooksTopAppBar(
            titleComposable = lambda_3,
            actionIcon = lambda_5,
            contentColor = Color.Transparent,
            elevation = 0.dp
        )
    }
}
