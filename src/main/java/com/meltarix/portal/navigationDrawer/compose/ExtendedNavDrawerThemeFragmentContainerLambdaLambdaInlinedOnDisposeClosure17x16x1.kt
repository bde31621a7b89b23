/*
 * Disposal callback that removes the fragment shown in a FragmentContainerView once the owning
 * effect is disposed. It finds the fragment by the container's id, looking first in the parent
 * fragment's child manager and otherwise in the activity's support manager.
 */
package com.meltarix.portal.navigationDrawer.compose

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView

class ExtendedNavDrawerThemeFragmentContainerLambdaLambdaInlinedOnDisposeClosure17x16x1(
    private val parentFragment: Fragment?,
    private val localContext: Context,
    private val container: MutableState<FragmentContainerView?>
) : DisposableEffectResult {

    override fun dispose() {
        val fragmentManager =
            parentFragment?.childFragmentManager ?: (localContext as? FragmentActivity)?.supportFragmentManager
        val fragment = fragmentManager?.findFragmentById(container.value?.id ?: 0)

        // Committing a transaction after the manager has saved its state would throw, so in that
        // case the removal is skipped.
        if (fragment != null && fragmentManager?.isStateSaved == false) {
            fragmentManager.beginTransaction().run {
                remove(fragment)
                commit()
            }
        }
    }
}
