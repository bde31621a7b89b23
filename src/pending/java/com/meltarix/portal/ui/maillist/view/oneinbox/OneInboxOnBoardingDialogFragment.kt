/*
 * On-boarding variant of the boarding dialog: its button marks the on-boarding dialog as shown,
 * tracks the click and reports the dismissal to the parent fragment manager.
 */
package com.meltarix.portal.ui.maillist.view.oneinbox

import android.os.Bundle
import androidx.core.os.bundleOf
import com.meltarix.portal.oneinbox.OneInboxTrackerSections
import de.alritor.mobile.android.mail.R

class OneInboxOnBoardingDialogFragment : OneInboxBoardingDialogFragmentBase() {
    override val layoutResource: Int
        get() = R.layout.one_inbox_onboarding_dialog

    override fun onButtonClicked() {
        account?.apply {
            setOneInboxOnBoardingDialogShown(true)
            trackerHelper.callTracker(id, OneInboxTrackerSections.ONBOARDING_DIALOG_CONTINUE_BUTTON_CLICKED)
        }
        // The result is sent even when account is null, so a listener on this request key hears
        // about every button press, with IS_DISMISSED set to true.
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY_ONE_INBOX_ON_BOARDING_DIALOG,
            bundleOf(IS_DISMISSED to true)
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(accountUUID: String) = OneInboxOnBoardingDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ACCOUNT_UUID, accountUUID)
            }
        }

        const val TAG = "OneInboxOnBoardingDialogFragment"
        const val REQUEST_KEY_ONE_INBOX_ON_BOARDING_DIALOG = "REQUEST_KEY_ONE_INBOX_ON_BOARDING_DIALOG"
        const val IS_DISMISSED = "is_dismissed"
    }
}
