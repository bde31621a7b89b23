/*
 * Composable content that draws PremiumProvisionScreen from the current view state and starts two
 * coroutines on first composition. Reading state.value inside invoke ties this composition to the
 * state, so each change redraws the screen.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.UiComposable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

class PremiumProvisionActivityOnCreateClosure1x1(
    private val activity: PremiumProvisionActivity,
    private val state: State<PremiumProvisionViewState>
) : @Composable () -> Unit {
    @Composable
    @UiComposable
    override fun invoke() {
        PremiumProvisionScreen(
            activity.blockingTime,
            state.value,
            onAction = remember(activity.viewModel) { PremiumProvisionActivityOnCreateClosure1x1x1x1(activity.viewModel) }
        )
        // The Unit key runs this block once per entry into composition and cancels its child
        // coroutines when the content leaves composition.
        LaunchedEffect(Unit) {
            launch(block = PremiumProvisionActivityOnCreateClosure1x1x2x1x1(activity))
            launch {
                // Collects the mapped view state only while the activity is at least started.
                activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    PremiumProvisionActivityOnCreateInvokeSuspendInlinedMapClosure1x1x2x1x2x1x1(activity.viewModel.state).collect(
                        PremiumProvisionActivityOnCreateClosure1x1x2x1x2x1x2(
                            activity
                        )
                    )
                }
            }
        }
    }
}
