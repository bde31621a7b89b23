/*
 * Collects recategorization results from the view model and shows a short toast for each one. A
 * success names the new folder, resolved through BaseFolderHelper from the new folder type and its
 * name, and then finishes the host activity. A failure shows a fixed error string.
 */
package com.meltarix.portal.mailview.ui

import android.widget.Toast
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.mail.recategorization.RecategorizationResult
import com.meltarix.portal.mailview.R
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class MailViewFragmentInitRecategorizationClosure1x1(
    private val fragment: MailViewFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends while the flow keeps emitting, so this call returns only when the flow
        // completes or the scope is cancelled.
        fragment.mailViewModel.newSmartFolderTypeFlow.collect { value ->
            Timber.d("New category collected: $value")
            val message = when (value) {
                is RecategorizationResult.Success ->
                    fragment.getString(
                        R.string.change_category_successful,
                        BaseFolderHelper.virtualFolderNameFor(
                            fragment.resources,
                            value.newFolderType,
                            value.newFolderType.name,
                        ),
                    )
                RecategorizationResult.Failure ->
                    fragment.getString(R.string.error_mail_body_preview_shown)
            }
            Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
            // A successful move takes the mail out of the current view
            if (value is RecategorizationResult.Success) {
                // requireActivity throws if the fragment is no longer attached.
                fragment.requireActivity().finish()
            }
        }
    }
}
