/*
 * Holds composable lambda singletons for floating button samples, each built by
 * composableLambdaInstance and cast to a plain Function2 of Composer and Int. lambda_5 places a
 * NovaExtendedFloatingButton, padded by the theme's medium spacing and centred, and fills its icon
 * and text slots from lambda_3 and lambda_4.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meltarix.portal.android.designsystem.component.button.NovaExtendedFloatingButton
import com.meltarix.portal.android.designsystem.theme.NovaTheme

/**
 * Casting each composableLambdaInstance result to the generic Function2 type is unchecked, so the
 * warning is suppressed for the whole object.
 */
@Suppress("UNCHECKED_CAST")
object ComposableSingletonsNovaFloatingButtonSamplesKt {
    /**
     * The false argument marks this lambda as untracked, and its body comes from a separate
     * closure object.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -560599680,
        false,
        ComposableSingletonsNovaFloatingButtonSamplesKtClosure,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        1492656454,
        false,
        ComposableSingletonsNovaFloatingButtonSamplesKtClosure2,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -43851793,
        false,
        ComposableSingletonsNovaFloatingButtonSamplesKtClosure3,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1108819024,
        false,
        ComposableSingletonsNovaFloatingButtonSamplesKtClosure4,
    ) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1827778401,
        false,
    ) @Composable {
        Box(
            modifier = Modifier.padding(NovaTheme.spacing.m),
            contentAlignment = Alignment.Center,
        ) {
            // onClick is empty, so a tap does nothing; lambda_3 and lambda_4 are read each time
            // this block runs, not when lambda_5 is built.
            NovaExtendedFloatingButton(
                onClick = {},
                icon = ComposableSingletonsNovaFloatingButtonSamplesKt.lambda_3,
                text = ComposableSingletonsNovaFloatingButtonSamplesKt.lambda_4,
            )
        }
    } as Function2<Composer, Int, Unit>
}
