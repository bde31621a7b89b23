/*
 * Applies block to the receiver when condition is true, else returns it unchanged.
 */
package com.meltarix.portal.android.designsystem.modifier

import androidx.compose.ui.Modifier

internal inline fun Modifier.applyIf(condition: Boolean, block: Modifier.() -> Modifier): Modifier = if (condition) {
    this.block()
} else {
    this
}
