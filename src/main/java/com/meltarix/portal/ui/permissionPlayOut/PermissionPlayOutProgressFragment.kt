/*
 * Inflates the progress layout and reports its own detach through one replaceable callback. The
 * logic fragment sets that callback to clear its progress visibility flag.
 */
package com.meltarix.portal.ui.permissionPlayOut

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.meltarix.portal.injection.ComponentProvider
import com.meltarix.portal.mail.R

import javax.inject.Inject

/**
 * This fragment displays a blocking progress spinner while the forced permission play-out is prepared.
 */
class PermissionPlayOutProgressFragment : Fragment() {

    companion object {
        const val TAG = "PermissionPlayOutProgressFragment"

        @JvmStatic
        fun newInstance(): PermissionPlayOutProgressFragment {
            return PermissionPlayOutProgressFragment()
        }
    }

    @Inject
    internal lateinit var permissionPlayOutHelper: PermissionPlayOutHelper

    /**
     * Defaults to a no-op, so detaching without a listener does nothing. Only the last listener
     * set is kept.
     */
    private var onDetachListener: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ComponentProvider.getApplicationComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_permission_play_out_progress_dialog, container, false)
    }

    override fun onDetach() {
        super.onDetach()

        // Runs after super.onDetach on every detach, including removal by the logic fragment's own
        // hide transaction.
        onDetachListener.invoke()
    }

    fun setOnDetachListener(listener: () -> Unit) {
        onDetachListener = listener
    }
}
