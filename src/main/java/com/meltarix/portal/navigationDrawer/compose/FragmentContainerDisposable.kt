/*
 * As a Compose disposable-effect result, it resolves a fragment manager on dispose and removes the
 * fragment registered under the container's view id.
 */
package com.meltarix.portal.navigationDrawer.compose

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit

/**
 * Removes the fragment hosted in [container] when the composable leaves the composition,
 * unless the fragment manager has already saved its state.
 */
internal class FragmentContainerDisposable(
    private val parentFragment: Fragment?,
    private val localContext: Context,
    private val container: MutableState<FragmentContainerView?>
) : DisposableEffectResult {
    override fun dispose() {
        // Uses the parent fragment's child manager first, then the activity's manager if the
        // context is a FragmentActivity; otherwise it is null and nothing is removed.
        val fragmentManager = parentFragment?.childFragmentManager
            ?: (localContext as? FragmentActivity)?.supportFragmentManager

        val fragment =
            fragmentManager?.findFragmentById(container.value?.id ?: 0)

        // Committing after state is saved would throw IllegalStateException, so removal is skipped
        // then.
        if (fragment != null && fragmentManager?.isStateSaved == false) {
            fragmentManager.commit {
                remove(fragment)
            }
        }
    }
}
