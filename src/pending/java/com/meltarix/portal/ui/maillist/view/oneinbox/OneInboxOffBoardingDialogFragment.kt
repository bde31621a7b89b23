/*
 * Off-boarding variant of the boarding dialog: its button records that the off-boarding dialog was
 * shown for the account and sends a tracking event.
 */
package com.meltarix.portal.ui.maillist.view.oneinbox

import android.os.Bundle
import com.meltarix.portal.oneinbox.OneInboxTrackerSections
import de.alritor.mobile.android.mail.R

class OneInboxOffBoardingDialogFragment : OneInboxBoardingDialogFragmentBase() {
    override val layoutResource: Int
        get() = R.layout.one_inbox_offboarding_dialog

    override fun onButtonClicked() {
        // This block is skipped when the account could not be found, so nothing is recorded or
        // tracked in that case.
        account?.apply {
            setOneInboxOffBoardingDialogShown(true)
            trackerHelper.callTracker(id, OneInboxTrackerSections.OFFBOARDING_DIALOG_CONTINUE_BUTTON_CLICKED)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(accountUUID: String) = OneInboxOffBoardingDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ACCOUNT_UUID, accountUUID)
            }
        }

        const val TAG = "OneInboxOffBoardingDialogFragment"
    }
}
