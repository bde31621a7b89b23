/*
 * Applies the saved selection-tracker state on the first mail list update and then detaches
 * itself. The restore therefore runs once, and later updates leave the current selection alone.
 */
package com.meltarix.portal.mail.maillist.view

import android.os.Bundle

import androidx.lifecycle.Observer

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate

class SelectionRestoreObserver(
    private val savedInstanceState: Bundle?,
    private val fragment: MailListFragment
) : Observer<MailListAdapterUpdate> {

    override fun onChanged(value: MailListAdapterUpdate) {
        // A null bundle means there is nothing to restore, but the observer still unregisters.
        savedInstanceState?.let { bundle ->
            fragment.selectionTracker?.onRestoreInstanceState(bundle)
        }
        fragment.viewModel.mailsUpdateLiveData.removeObserver(this@SelectionRestoreObserver)
    }

}
