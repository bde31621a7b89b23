/*
 * Holds the Compose-observable chrome of the tab currently shown: top app bar, floating action
 * button, snackbar host and tab selection callbacks. A tab attaches its providers through
 * setFragment or setProviders, and both rerun initializeState. That method cancels the previous
 * collectors and launches new ones in mainScope, which copy each emitted top bar and FAB state
 * into snapshot state. reset detaches everything and returns the bar and FAB to their defaults,
 * while a selection that arrives before any listener exists is remembered and replayed on the next
 * attach.
 */
package com.meltarix.portal.android.onlinestorage.homescreen

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.Fragment
import com.meltarix.portal.android.onlinestorage.explorer.TopAppBarState
import com.meltarix.portal.android.onlinestorage.fragment.HostTabSelectionListener
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabActionProvider
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabState
import com.meltarix.portal.android.onlinestorage.homescreen.fab.FabStateProvider
import com.meltarix.portal.android.onlinestorage.homescreen.snackbar.SnackbarStateProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Stable
class TabState(private val mainScope: CoroutineScope) {

    /**
     * Null until a provider's flow emits, and set back to null whenever its collection is
     * cancelled.
     */
    var topAppBarState: TopAppBarState? by mutableStateOf(null)
        private set
    /**
     * Starts as hiddenWithBottomPadding, the same value cancelFabStateCollectionJob restores.
     */
    var fabState: FabState by mutableStateOf(FabState.hiddenWithBottomPadding)
        private set
    var tabSelectionListener: HostTabSelectionListener? by mutableStateOf(null)
        private set
    var topAppBarStateProvider: TopAppBarStateProvider? by mutableStateOf(null)
        private set
    var fabStateProvider: FabStateProvider? by mutableStateOf(null)
        private set
    var snackbarStateProvider: SnackbarStateProvider? by mutableStateOf(null)
        private set
    var fabActionProvider: FabActionProvider? by mutableStateOf(null)
        private set

    /**
     * Re-derived only when snackbarStateProvider changes; with no provider, a new standalone
     * SnackbarHostState is created, so snackbars shown on it belong to no tab.
     */
    val snackbarHostState: SnackbarHostState by derivedStateOf {
        snackbarStateProvider?.snackbarHostState ?: SnackbarHostState()
    }

    /**
     * True when onTabSelected ran while no listener was attached; initializeState then calls
     * onItemSelected and clears it.
     */
    private var pendingTabSelectionInvocation: Boolean = false

    /**
     * Handles of the running collectors, kept so the next initializeState or reset can cancel them
     * before other collectors write the same fields.
     */
    private var topAppBarStateJob: Job? = null
    private var fabStateJob: Job? = null

    /**
     * The fragment may implement any subset of the provider interfaces; each one it lacks becomes
     * null, so the matching state falls back to its default.
     */
    fun setFragment(fragment: Fragment) {
        this.tabSelectionListener = fragment as? HostTabSelectionListener
        this.topAppBarStateProvider = fragment as? TopAppBarStateProvider
        this.fabStateProvider = fragment as? FabStateProvider
        this.snackbarStateProvider = fragment as? SnackbarStateProvider
        this.fabActionProvider = fragment as? FabActionProvider
        initializeState()
        // Stops the fragment from contributing options menu items, leaving the top bar to come
        // only from topAppBarState.
        fragment.setHasOptionsMenu(false)
    }

    fun onTabReselected() {
        tabSelectionListener?.onItemReselected()
    }

    fun onTabSelected() {
        // Recomputed on every call. Example: a selection before setFragment sets the flag and
        // skips the call, and setFragment then delivers it; a later selection with a listener
        // present resets the flag to false.
        pendingTabSelectionInvocation = tabSelectionListener == null
        tabSelectionListener?.onItemSelected()
    }

    fun onTabUnselected() {
        tabSelectionListener?.onItemUnselected()
    }

    /**
     * Same effect as setFragment, but the five roles can come from separate objects and none of
     * them is optional.
     */
    fun setProviders(
        tabSelectionListener: HostTabSelectionListener,
        topAppBarStateProvider: TopAppBarStateProvider,
        fabStateProvider: FabStateProvider,
        fabActionProvider: FabActionProvider,
        snackbarStateProvider: SnackbarStateProvider,
    ) {
        this.tabSelectionListener = tabSelectionListener
        this.topAppBarStateProvider = topAppBarStateProvider
        this.fabStateProvider = fabStateProvider
        this.fabActionProvider = fabActionProvider
        this.snackbarStateProvider = snackbarStateProvider
        initializeState()
    }

    /**
     * Leaves pendingTabSelectionInvocation as it is, so a selection recorded before reset is still
     * replayed on the next attach.
     */
    fun reset() {
        tabSelectionListener = null
        topAppBarStateProvider = null
        fabStateProvider = null
        snackbarStateProvider = null
        fabActionProvider = null
        cancelJob(topAppBarStateJob) { cancelTopAppBarStateCollectionJob() }
        cancelJob(fabStateJob) { cancelFabStateCollectionJob() }
    }

    /**
     * Cancelling first keeps one collector per field at most, and the old values are cleared
     * before the new flows are collected. A new tab therefore never shows the previous tab's bar
     * or FAB, though it may briefly show defaults until its first emission arrives.
     */
    private fun initializeState() {
        cancelJob(topAppBarStateJob) { cancelTopAppBarStateCollectionJob() }
        cancelJob(fabStateJob) { cancelFabStateCollectionJob() }
        // A null provider leaves the job null and the state at its default.
        topAppBarStateJob = topAppBarStateProvider?.topAppBarState
            ?.onEach { topAppBarState = it }
            ?.launchIn(mainScope)
        fabStateJob = fabStateProvider?.fabState
            ?.onEach { fabState = it }
            ?.launchIn(mainScope)
        // Clears the flag even when no listener is attached yet, so a pending selection is
        // replayed at most once.
        if (pendingTabSelectionInvocation) {
            tabSelectionListener?.onItemSelected()
            pendingTabSelectionInvocation = false
        }
    }

    /**
     * resetState runs even when job is null, so defaults are restored whether or not a collector
     * existed.
     */
    private fun cancelJob(job: Job?, resetState: () -> Unit) {
        job?.cancel()
        resetState()
    }

    private fun cancelTopAppBarStateCollectionJob() {
        topAppBarState = null
        topAppBarStateJob = null
    }

    private fun cancelFabStateCollectionJob() {
        fabState = FabState.hiddenWithBottomPadding
        fabStateJob = null
    }
}
