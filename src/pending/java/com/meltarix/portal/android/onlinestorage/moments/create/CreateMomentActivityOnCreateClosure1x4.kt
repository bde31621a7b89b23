/*
 * Wraps the create-moment screen content in the NovaTheme theme, handing the snackbar host, input
 * field, activity and observed state down to the inner composable.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.meltarix.portal.android.designsystem.theme.NovaTheme

internal class CreateMomentActivityOnCreateClosure1x4(
    private val snackbarState: SnackbarHostState,
    private val inputFieldState: TextFieldState,
    private val activity: CreateMomentActivity,
    private val state: State<CreateMoment.State>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The state holder is passed on unread, so this function does not read its value.
        NovaTheme(
            content = CreateMomentActivityOnCreateClosure1x4x1(snackbarState, inputFieldState, activity, state),
        )
    }
}
