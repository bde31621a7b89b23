/*
 * Confirmation dialog that, when its positive button is pressed, empties one folder of one account
 * and then tells a view model shared across the activity's fragments that the folder was cleared.
 * newInstance builds the generic dialog arguments and adds the account id and folder type to them.
 * onCreate runs injection and reads those arguments back into fields, so it must run before the
 * button handler uses them.
 */
package com.meltarix.portal.ui.dialog

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.meltarix.portal.android.mail.dialog.GenericDialogFragment
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.MailListModule
import com.meltarix.portal.mail.maillist.MailListModuleAdapter
import com.meltarix.portal.mail.maillist.R
import com.meltarix.portal.mail.maillist.view.FragmentsSharedViewModel
import javax.inject.Inject

class EmptyFolderConfirmationDialog : GenericDialogFragment() {
    /**
     * Not injected; onCreate fetches it from a ViewModelProvider scoped to the activity, so other
     * fragments of that activity get the same instance.
     */
    lateinit var fragmentsSharedViewModel: FragmentsSharedViewModel
    @Inject
    lateinit var mailListModuleAdapter: MailListModuleAdapter

    private var accountId: Long = 0L
    private var folderType: FolderType.ImapFolder = FolderType.ImapFolder.Undefined

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MailListModule.mailListInjectionComponent.inject(this)
        accountId = requireArguments().getLong(EXTRA_ACCOUNT_ID)
        // The folder type travels as an int, and a value that ImapFolder.fromValue cannot map
        // falls back to Undefined.
        folderType = FolderType.ImapFolder.fromValue(requireArguments().getInt(EXTRA_FOLDER_TYPE)) ?: FolderType.ImapFolder.Undefined
        fragmentsSharedViewModel = ViewModelProvider(requireActivity()).get(FragmentsSharedViewModel::class.java)
    }

    override fun onPositiveButtonClicked() {
        super.onPositiveButtonClicked()
        mailListModuleAdapter.emptyFolder(accountId, folderType)
        fragmentsSharedViewModel.onFolderCleared()
    }

    companion object {
        const val TAG = "dialog_empty_trash"
        const val EXTRA_ACCOUNT_ID = "accountId"
        const val EXTRA_FOLDER_TYPE = "folderType"

        fun newInstance(accountId: Long, folderType: FolderType, context: Context) = EmptyFolderConfirmationDialog().apply {
            arguments = GenericDialogFragment.getGenericArgsBundle(
                title = R.string.dialog_confirmation,
                message = R.string.dialog_confirm_empty_trash,
                positiveButtonText = R.string.dialog_confirm_empty_trash_confirm_button,
                negativeButtonText = R.string.dialog_confirm_empty_trash_cancel_button,
                cancelable = false,
                context = context
            ).apply {
                putLong(EXTRA_ACCOUNT_ID, accountId)
                // Only the numeric value is stored, so a non-IMAP FolderType passed in here comes
                // back as whatever ImapFolder.fromValue yields for that number, or Undefined.
                putInt(EXTRA_FOLDER_TYPE, folderType.value)
            }
        }
    }
}
