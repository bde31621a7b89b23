/*
 * One-shot observer that restores the selection tracker from saved state, if any, on the first
 * mail list update.
 */
package com.meltarix.portal.mail.maillist.view

import android.os.Bundle
import androidx.lifecycle.Observer
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate

class MailListFragmentInitSelectionTrackerAndObserverClosure3(
    private val savedInstanceState: Bundle?,
    private val fragment: MailListFragment
) : Observer<MailListAdapterUpdate> {

    override fun onChanged(value: MailListAdapterUpdate) {
        savedInstanceState?.let {
            fragment.selectionTracker?.onRestoreInstanceState(it)
        }
        // Detaching here stops later updates from reapplying the old saved selection.
        fragment.viewModel.mailsUpdateLiveData.removeObserver(this)
    }
}
