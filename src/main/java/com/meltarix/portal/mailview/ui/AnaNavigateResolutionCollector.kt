package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.ana.channel.Resolution
import com.meltarix.portal.mailview.R

/**
 * A collector that passes resolutions from the [MailViewFragmentViewModel] to the fragment's
 * dispatcher within the [MailViewFragment].
 *
 * **Error Handling:** If the dispatcher reports that the resolution could not be dispatched, a
 * snackbar is shown instead.
 */
class AnaNavigateResolutionCollector(private val fragment: MailViewFragment) :
    suspend (Resolution) -> Unit {
    /**
     * Dispatches the given resolution using the fragment's context.
     */
    override suspend fun invoke(resolution: Resolution) {
        // requireContext throws if the fragment is not attached to a context, so this must only
        // run while the fragment is attached, for example from a collection bound to its
        // lifecycle.
        val isDispatched = fragment.dispatcher.dispatch(resolution, fragment.requireContext())
        
        // A false result is the only failure signal handled here. An exception thrown by dispatch
        // is not caught and propagates to the collecting coroutine.
        if (!isDispatched) {
            // Error Handling: If dispatch returns false, the user remains on the 
            // reading page with a SnackBar to inform them why the link failed.
            fragment.showLongSnackBar(R.string.error_open_file_uri)
        }
    }
}
