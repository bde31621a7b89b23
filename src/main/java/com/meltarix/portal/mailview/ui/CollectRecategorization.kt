/*
 * Turns each recategorization result from the view model's flow into a short toast and, on
 * success, closes the hosting activity. The collector checks the result type once, builds the
 * message from either the new folder type of a success or the fixed failure text, shows it, and
 * only then finishes the activity for a success.
 */
package com.meltarix.portal.mailview.ui

import android.widget.Toast
import com.meltarix.portal.BaseFolderHelper
import com.meltarix.portal.android.mail.recategorization.RecategorizationResult
import com.meltarix.portal.mailview.R
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun MailViewFragment.collectRecategorization() {
    mailViewModel.newSmartFolderTypeFlow.collect(
        object : FlowCollector<RecategorizationResult> {
            override suspend fun emit(value: RecategorizationResult) {
                Timber.d("New category collected: $value")

                // Computed once so the same check both picks the message and decides whether the
                // activity is finished after the toast.
                val isSuccess = value is RecategorizationResult.Success
                val message = when {
                    isSuccess -> {
                        val newCategory = (value as RecategorizationResult.Success).newFolderType
                        getString(
                            R.string.change_category_successful,
                            BaseFolderHelper.virtualFolderNameFor(resources, newCategory, newCategory.name),
                        )
                    }
                    value == RecategorizationResult.Failure -> {
                        getString(R.string.error_mail_body_preview_shown)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }

                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
                if (isSuccess) {
                    requireActivity().finish()
                }
            }
        }
    )
}
