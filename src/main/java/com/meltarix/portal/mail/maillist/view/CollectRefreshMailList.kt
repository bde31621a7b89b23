/*
 * Redraws the Google ad row whose uuid the view model reports as refreshed, by searching the
 * adapter's current list.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.advertising.domain.inboxad.google.EndlessMailListGoogleAdItem
import com.meltarix.portal.mail.maillist.data.MailListItem
import timber.log.Timber

suspend fun MailListFragment.collectRefreshMailList() {
    viewModel.refreshMailListFlow.collect {
        Timber.d("EndlessIba: Refreshed Google Ad uuid: $it")
        val googleAdItemAtPosition = mailListAdapter.currentList.firstOrNull { item ->
            item is EndlessMailListGoogleAdItem && item.uuid == it
        }

        // If no ad matched, the item is null and indexOf gives -1, so the check below skips the
        // redraw.
        val position = mailListAdapter.currentList.indexOf(googleAdItemAtPosition)
        Timber.d("EndlessIba: Refreshed Google Ad at position: $position with uuid: $it")

        // Update google ad for given position
        if (position >= 0) mailListAdapter.notifyItemChanged(position)
    }
}
