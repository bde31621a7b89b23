/*
 * Holds ready-made composable lambdas as fields of one object, so button label and icon content
 * can be passed to slots without building a new lambda at each use. Lambdas with a RowScope
 * receiver fit row-based button content slots; those without a receiver fit slots such as the icon
 * and text of an extended floating action button.
 */
package com.meltarix.portal.android.looksui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsLooksButtonsComposable {
    @JvmField
    /**
     * Default button
     */
    val buttonText: @Composable RowScope.() -> Unit =
        {
            Text("Button")
        }

    @JvmField
    /**
     * Outlined button
     */
    val outlinedButtonText: @Composable RowScope.() -> Unit =
        { Text("Outlined button") }

    @JvmField
    /**
     * Text button
     */
    val textButtonText: @Composable RowScope.() -> Unit =
        { Text("Text button") }

    @JvmField
    val deleteIcon: @Composable () -> Unit =
        { Icon(Icons.Filled.Delete, "Delete") }

    @JvmField
    val extendedFabText: @Composable () -> Unit =
        { Text("Extended FAB") }

    @JvmField
    /**
     * Delete icon for the extended floating action button
     */
    val extendedFabIcon: @Composable () -> Unit =
        {
            Icon(Icons.Filled.Delete, "Delete")
        }
}
