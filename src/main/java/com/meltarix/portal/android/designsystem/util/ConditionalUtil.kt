/*
 * Returns a composable lambda when a condition holds, otherwise null.
 */
package com.meltarix.portal.android.designsystem.util

import androidx.compose.runtime.Composable

@Deprecated("This belongs to the legacy")
fun conditionalCompose(condition: () -> Boolean, content: @Composable () -> Unit): (@Composable () -> Unit)? {
    // The condition lambda runs once, now, not each time the returned content is composed.
    return if (condition.invoke()) {
        content
    } else {
        null
    }
}

@Composable
fun composeOrNull(condition: Boolean, composable: @Composable () -> Unit): (@Composable () -> Unit)? {
    return if (condition) {
        composable
    } else {
        null
    }
}
