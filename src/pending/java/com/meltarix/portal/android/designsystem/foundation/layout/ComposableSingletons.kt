/*
 * Holds composable lambdas as single object-level values, so each one is built once and shared
 * instead of being recreated on every composition. Four of them draw nothing, three draw fixed
 * colored placeholder boxes, one fills the space the scaffold leaves for content, and the last
 * puts those four into a NovaScaffold. lambda_9 reads the other values only when it is composed,
 * after the object has been initialized.
 */
package com.meltarix.portal.android.designsystem.foundation.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared composable lambda instances used by NovaScaffold and its preview.
@Suppress("MagicNumber", "UNCHECKED_CAST", "ObjectPropertyName")
object `ComposableSingletons$NovaScaffoldKt` {
    /**
     * Empty content that emits nothing when invoked. The first argument is the key Compose uses
     * for this lambda, and each instance here has its own key.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1745181679, false, @Composable {}
        ) as Function2<Composer, Int, Unit>

    /**
     * The cast shows how the composable is called: it takes the current Composer and an Int of
     * change flags, and returns Unit.
     */
    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1699911391, false, @Composable {}
        ) as Function2<Composer, Int, Unit>

    internal val lambda_3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -780037408, false, @Composable {}
        ) as Function2<Composer, Int, Unit>

    internal val lambda_4: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            197068545, false, @Composable {}
        ) as Function2<Composer, Int, Unit>

    internal val lambda_5: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1964724951, false, @Composable {
                // Green strip, full width and 56 dp tall, placed in the top bar slot.
                Box(Modifier.fillMaxWidth().height(56.dp).background(Color.Green))
            }
        ) as Function2<Composer, Int, Unit>

    internal val lambda_6: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1290658166, false, @Composable {
                // Yellow strip, the same size as the green one, placed in the bottom bar slot.
                Box(Modifier.fillMaxWidth().height(56.dp).background(Color.Yellow))
            }
        ) as Function2<Composer, Int, Unit>

    internal val lambda_7: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -57475404, false, @Composable {
                // Red 48 dp square placed in the floating action button slot.
                Box(Modifier.size(48.dp).background(Color.Red))
            }
        ) as Function2<Composer, Int, Unit>

    /**
     * Applies the PaddingValues the scaffold passes in before filling, so the box covers only the
     * area inside that padding.
     */
    internal val lambda_8: Function3<PaddingValues, Composer, Int, Unit> =
        composableLambdaInstance(
            2139113902, false, @Composable { it: PaddingValues ->
                Box(Modifier.padding(it).fillMaxSize())
            }
        ) as Function3<PaddingValues, Composer, Int, Unit>

    internal val lambda_9: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            1841620071, false, @Composable {
                // Wires each placeholder into its slot by name, so reordering the arguments does
                // not change which slot each one fills.
                NovaScaffold(topAppBar = lambda_5, bottomAppBar = lambda_6, floatingActionButton = lambda_7, content = lambda_8)
            }
        ) as Function2<Composer, Int, Unit>
}
