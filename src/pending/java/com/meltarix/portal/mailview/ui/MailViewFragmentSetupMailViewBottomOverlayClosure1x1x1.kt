/*
 * Composable body that collects the fragment view model's FAB and snackbar state flows in a
 * lifecycle-aware way and renders the bottom overlay from them, passing FAB clicks to the supplied
 * callback.
 */
package com.meltarix.portal.mailview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.lifecycle.compose.collectAsStateWithLifecycle

internal class MailViewFragmentSetupMailViewBottomOverlayClosure1x1x1(
    private val fragment: MailViewFragment,
    private val onClick: (ImageVector) -> Unit
) :
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body unless the low two bits of changed are 0x2 while the composer is skipping;
        // for example, changed 0x6 masks to 0x2, so a skipping composer jumps to the group end.
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            val fabState by fragment.mailViewModel.mailFabState.collectAsStateWithLifecycle()
            val snackbarState by fragment.mailViewModel.mailSnackbarState.collectAsStateWithLifecycle()
            // The dismiss lambda is remembered per fragment, so recomposition passes the same
            // instance.
            MailViewBottomOverlay(
                fabState = fabState,
                snackbarState = snackbarState,
                onFabClick = onClick,
                onSnackbarDisappear = remember(fragment) {
                    { fragment.mailViewModel.onSnackbarDisappear() }
                }
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
