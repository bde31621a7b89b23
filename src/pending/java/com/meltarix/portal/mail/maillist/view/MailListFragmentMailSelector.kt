/*
 * Implements mail list selection on the fragment's selection tracker, keyed by mail id, and reads
 * item details from the latest list update held in the view model. Queries match the selected ids
 * against that list and keep only mail items, so ids missing from the current list are ignored.
 * When there is no tracker, the selection reads as empty and any change does nothing. Deletion
 * either asks for confirmation in a dialog or deletes straight away, depending on a preference.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.commons.security.PgpMailMetadata
import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface

class MailListFragmentMailSelector(private val fragment: MailListFragment) : MailSelectorInterface {

    override fun setSelected(mailId: Long, selected: Boolean) {
        if (selected) fragment.selectionTracker?.select(mailId) else fragment.selectionTracker?.deselect(mailId)
        // Rebuilds the options menu so its actions reflect the new selection.
        fragment.activity?.invalidateOptionsMenu()
    }

    override fun isSelected(mailId: Long): Boolean = fragment.selectionTracker?.isSelected(mailId) == true

    override fun noneSelected(): Boolean = getSelectedCount() == 0

    /**
     * Compares the count against every list item, including non-mail entries. With an empty list
     * and no selection this returns true, because 0 == 0.
     */
    override fun allSelected(): Boolean = getSelectedCount() == getMails().size

    override fun setAllSelected(selected: Boolean) {
        fragment.selectionTracker?.setItemsSelected(getMails().map { it.id }, selected)
    }

    override fun getSelectedCount(): Int = fragment.selectionTracker?.selection?.size() ?: 0

    override fun getSelectedIds(): Set<Long> = fragment.selectionTracker?.selection?.toSet() ?: emptySet()

    override fun isSelectionUnread(): Boolean = getSelectedMailItems().any { it.isUnread }

    override fun isSelectionStarred(): Boolean = getSelectedMailItems().any { it.isStarred }

    override fun isSelectionEncrypted(): Boolean = getSelectedMailItems().any { PgpMailMetadata.isPgpMail(it.pgpType) }

    override fun isEverySelectionInSent(): Boolean {
        val selectedMails = getSelectedMailItems()
        // An empty selection counts as all in Sent.
        if (selectedMails.isEmpty()) return true

        return selectedMails.all { it.mailFolderType == FolderType.ImapFolder.Sent.value.toString() }
    }

    override fun deleteSelected() {
        if (fragment.confirmDeletePreferences.showDeleteConfirmation) {
            ConfirmDeleteMessageDialogFragment.newInstance(
                false,
                fragment.requireContext(),
                getSelectedCount() > 1
            ).also {
                val transaction = fragment.childFragmentManager.beginTransaction()
                transaction.addToBackStack(null)
                it.show(transaction, "ConfirmDeleteMessageDialogFragment")
            }
        } else {
            fragment.directlyDeleteSelectedMails()
        }
    }

    override suspend fun isEverySelectionInSpam(): Boolean {
        // Without a spam folder the answer is false, even for an empty selection.
        val spamFolder = fragment.viewModel.getFolder(FolderType.ImapFolder.Spam) ?: return false
        val selectedMails = getSelectedMailItems()
        if (selectedMails.isEmpty()) return true

        return selectedMails.all {
            it.folderId == spamFolder.id
        }
    }

    private fun getSelectedMailItems() = getMails().filter { getSelectedIds().contains(it.id) }.filterIsInstance<MailListMailItem>()

    private fun getMails(): List<MailListItem> = fragment.viewModel.mailsUpdateLiveData.value?.newListItems ?: emptyList()
}
