/*
 * Shows the header for the Contracts smart folder, using the shared base fragment and layout and
 * only adding its own label.
 */
package com.meltarix.portal.smartinbox.contract

import android.os.Bundle
import android.view.View

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderFragment

class ContractSmartInboxHeaderFragment :
    SmartInboxHeaderFragment(FolderType.SmartFolder.Contracts, com.meltarix.portal.mail.R.layout.fragment_smart_action_header) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after the base setup; the safe call skips the label when no header view exists.
        smartInboxHeaderView?.setLabelText(getString(com.meltarix.portal.mail.maillist.R.string.contracts_category_text))
    }
}
