package com.meltarix.portal.android.designsystem.component.button

import androidx.compose.runtime.Composable

/**
 * Scope of [NovaConnectedButtonGroup]: each call adds one entry to the group, in call order.
 */
interface NovaButtonGroupScope {

    fun toggleableItem(
        checked: Boolean,
        label: String,
        onCheckedChange: (Boolean) -> Unit,
        icon: (@Composable () -> Unit)? = null,
        weight: Float = Float.NaN,
        enabled: Boolean = true,
    )
}
