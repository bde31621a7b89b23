package com.meltarix.portal.android.designsystem.component.appbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

/**
 * State of an Overflow menu in a Nova top app bar.
 */
@Stable
public class NovaAppBarMenuState {
    /**
     * Backed by Compose state, so writes through show or dismiss recompose the dropdown reading
     * it.
     */
    public val isShowing: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Shows the overflow menu.
     */
    public fun show() {
        isShowing.value = true
    }

    /**
     * Hides the overflow menu.
     */
    public fun dismiss() {
        isShowing.value = false
    }
}
