/*
 * A composable function object whose invocation only composes the content lambda it was given,
 * adding no layout or state.
 */
package com.meltarix.portal.android.mail.login.mainscreen.ui

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.MotionLayoutScope

class MainScreenContentLayout6(
    private val scope: MotionLayoutScope,
    private val changed: Int,
    private val content: @Composable () -> Unit,
    private val changedInlined: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        content()
    }
}
