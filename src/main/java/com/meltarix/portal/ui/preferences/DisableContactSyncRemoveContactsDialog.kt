/*
 * Asks, in a non-cancelable yes/no dialog, whether to remove the contacts, and passes the answer
 * to the parent fragment. onAttach binds the parent as its Callback, so the dialog must be added
 * as a child of a fragment that implements it. Yes calls removeContacts, while no tells an
 * AccountSettingsFragment parent that CardDAV settings changed and then dismisses. newInstance
 * fills the arguments bundle.
 */
package com.meltarix.portal.ui.preferences

import android.content.Context
import com.meltarix.portal.android.mail.dialog.GenericDialogFragment
import com.meltarix.portal.mail.R

class DisableContactSyncRemoveContactsDialog : GenericDialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment.let {
            if (it is Callback) {
                callback = it
            } else {
                error("Parent fragment has to implement DisableContactSyncRemoveContactsDialog.Callback")
            }
        }
    }

    override fun onPositiveButtonClicked() {
        callback.removeContacts()
    }

    override fun onNegativeButtonClicked() {
        refreshFragment()
        dismiss()
    }

    private lateinit var callback: Callback

    companion object {
        private const val ACCOUNT_UUID = "account_UUID"

        @JvmStatic
        fun newInstance(accountUUID: String?, context: Context): DisableContactSyncRemoveContactsDialog {
            val dialog = DisableContactSyncRemoveContactsDialog()
            val args = getGenericArgsBundle(
                0, R.string.account_setup_names_remove_contacts_question,
                android.R.string.yes, android.R.string.no, cancelable = false, context = context
            )
            // A null UUID is stored as a null entry under ACCOUNT_UUID.
            args.putString(ACCOUNT_UUID, accountUUID)
            dialog.arguments = args
            return dialog
        }
    }

    interface Callback {

        fun removeContacts()
    }

    /**
     * A Callback parent that is not an AccountSettingsFragment gets no refresh, only the dismiss.
     */
    private fun refreshFragment() {
        (parentFragment as? AccountSettingsFragment)?.let {
            it.cardDavSettingsChangedInPopUp(true)
        }
    }
}
