/*
 * Tracks a screen view and mail-view exposure once the selected mail has loaded and the adapter is
 * ready, closing the activity with an error toast if no fragment is shown. It suspends on the
 * fragment's mail flow until a still-selected mail arrives, then tracks only if the scope is
 * active.
 */
package com.meltarix.portal.mailview.ui

import android.widget.Toast
import com.meltarix.portal.mailview.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal class SelectedMailTracker(private val activity: MailViewActivity, private val scope: CoroutineScope) {
    suspend operator fun invoke(data: Pair<SelectedMail, Boolean>) {
        val (selectedMail, adapterInitialized) = data
        // Either flag being false ignores this emission, so tracking waits for a later pair.
        if (!selectedMail.isLoaded || !adapterInitialized) return
        val currentFragment = activity.currentFragment
        if (currentFragment == null) {
            Toast.makeText(activity, R.string.error_mail_body_loading, Toast.LENGTH_LONG).show()
            activity.finish()
            return
        }
        // Under collectLatest, a newer selection cancels this wait before tracking happens.
        val mail = try {
            // Wait for the first loaded mail that is still the selected one
            currentFragment.mailViewModel.currentMailFlow.filterNotNull()
                .filter { activity.isMailSelected(it) }
                .first()
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e, "mailViewModel not ininitialized for fragment $currentFragment")
            return
        }
        try {
            // Track mail_view only if coroutine is still active
            scope.ensureActive()

            // The screen view is recorded before the fragment's expose event.
            activity.viewModel.trackScreenView()
            currentFragment.triggerTrackMailViewExpose()
        } catch (e: UninitializedPropertyAccessException) {
            Timber.e(e, "mailViewModel not ininitialized for fragment $currentFragment")
            return
        }
    }
}
