/*
 * Draws a navigation bar from the host view model's state and reports selection changes and
 * reselections to caller-supplied callbacks. ProvideComposableContent collects the view model's
 * state with lifecycle awareness, renders NavBar from it, and sends clicks back through
 * handleAction. Two effects launched once then relay a previous and selected index snapshot, and
 * each index emitted by reselectedItemIndex. NavBar holds no state of its own; selection lives in
 * the view model.
 */
package com.meltarix.portal.ui.view.navbar

import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.meltarix.portal.android.designsystem.component.badge.NovaBadge
import com.meltarix.portal.android.designsystem.component.graphics.NovaIcon
import com.meltarix.portal.android.designsystem.component.navigation.NovaNavigationBar
import com.meltarix.portal.android.designsystem.component.navigation.NovaNavigationBarItem
import com.meltarix.portal.android.designsystem.theme.NovaTheme
import com.meltarix.portal.mail.maillist.view.ComposeProvider
import com.meltarix.portal.ui.hostactivity.HostActivityViewModel
import com.meltarix.portal.ui.hostactivity.HostActivityViewModel.NovaNavAction

class NovaNavBarProviderComposable(
    private val hostActivityViewModel: HostActivityViewModel,
    private val onNavStateChanged: (NavStateSnapshot) -> Unit,
    private val onNavItemReselected: (Int) -> Unit,
) : ComposeProvider {

    @Composable
    override fun ProvideComposableContent() {
        NovaTheme {
            val state by hostActivityViewModel.state.collectAsStateWithLifecycle()
            NavBar(state, handleNavAction = hostActivityViewModel::handleAction)
            LaunchedEffect(Unit) {
                // snapshotFlow re-reads the delegated state, so it emits a new snapshot when that
                // state changes even though the Unit-keyed effect never restarts.
                snapshotFlow { NavStateSnapshot(state.previousItemIndex, state.selectedItemIndex) }
                    .collect { onNavStateChanged.invoke(it) }
            }
            // Keyed on Unit, this collection starts once when the content enters composition and
            // is cancelled when it leaves.
            LaunchedEffect(Unit) { hostActivityViewModel.reselectedItemIndex.collect { onNavItemReselected(it) } }
        }
    }

    @Composable
    fun NavBar(
        state: NovaNavState,
        modifier: Modifier = Modifier,
        handleNavAction: (NovaNavAction) -> Unit = {},
    ) {
        NovaNavigationBar(modifier = modifier) {
            state.navItems.forEachIndexed { index, item ->
                NovaNavigationBarItem(
                    selected = index == state.selectedItemIndex,
                    onClick = {
                        if (index == state.selectedItemIndex) {
                            // Tapping the item that is already selected sends ReselectItem rather
                            // than a selection, e.g. tapping index 2 while 2 is selected.
                            handleNavAction(NovaNavAction.ReselectItem(index))
                        } else {
                            // The current selection is passed as the previous index, so tapping 0
                            // while 2 is selected sends SelectItem(0, 2).
                            handleNavAction(NovaNavAction.SelectItem(index, state.selectedItemIndex))
                        }
                    },
                    icon = {
                        BadgedBox(badge = { if (item.isBadgeShow) NovaBadge() }) {
                            // The selected item shows its filled icon and every other item its
                            // outlined one; the label string also serves as content description.
                            when (index) {
                                state.selectedItemIndex -> NovaIcon(
                                    item.filledIcon,
                                    contentDescription = stringResource(item.label),
                                )

                                else -> NovaIcon(
                                    item.outlinedIcon,
                                    contentDescription = stringResource(item.label),
                                )
                            }
                        }
                    },
                    label = { Text(text = stringResource(item.label)) },
                )
            }
        }
    }
}
