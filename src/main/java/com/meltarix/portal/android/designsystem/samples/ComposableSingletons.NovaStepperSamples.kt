/*
 * Stores four composable lambdas, each held once in a val, that render NovaStepper with fixed
 * arguments. Each passes two integers, and the last three also pass a Modifier that sets size and,
 * in two of them, a background color.
 */
package com.meltarix.portal.android.designsystem.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.component.pageindicator.NovaStepper

object `ComposableSingletons$NovaStepperSamplesKt` {

    /**
     * Only the two integers 5 and 0 are passed, so every other NovaStepper parameter keeps its
     * default.
     */
    internal val stepperFirstOfFive: @Composable () -> Unit = {
        NovaStepper(5, 0)
    }

    internal val stepperMiddleOfSeven: @Composable () -> Unit = {
        NovaStepper(
            7,
            3,
            Modifier.size(280.dp, 38.dp).background(Color.White)
        )
    }

    /**
     * The second argument 2 equals the first, while in the other samples it is lower. The black
     * background contrasts with the white one above.
     */
    internal val stepperStepOutOfRange: @Composable () -> Unit =
        {
            NovaStepper(
                2,
                2,
                Modifier.size(180.dp, 38.dp).background(Color.Black)
            )
        }

    internal val stepperSingleStep: @Composable () -> Unit =
        {
            NovaStepper(
                1,
                0,
                Modifier.size(28.dp, 28.dp)
            )
        }
}
