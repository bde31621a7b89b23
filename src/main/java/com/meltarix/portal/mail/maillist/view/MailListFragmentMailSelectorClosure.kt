/*
 * Answers selection questions and applies selection changes for the mail list. Selected ids come
 * from the fragment's selectionTracker, and listed items come from the latest mailsUpdateLiveData
 * value. The flag properties join the two through getSelectedMailItems, so selected ids that are
 * not in the current list are ignored. With no tracker, counts are zero, id sets are empty and
 * changes do nothing.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.android.mail.types.FolderType
import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.ui.dialog.ConfirmDeleteMessageDialogFragment
import com.meltarix.portal.ui.maillist.view.MailSelectorInterface

class MailListFragmentMailSelectorClosure(private val fragment: MailListFragment) : MailSelectorInterface {

    /**
     * This compares counts against every listed item, not only MailListMailItem ones. For example,
     * 3 selected of 3 listed gives true, and an empty list with nothing selected also gives true.
     */
    override fun allSelected(): Boolean = selectedCount == getMails().size

    override fun deleteSelected() {
        // When confirmation is on, the dialog is shown through a back-stacked child transaction
        // and deletion is left to it. The last argument is true only for two or more selected
        // mails.
        if (fragment.confirmDeletePreferences.showDeleteConfirmation) {
            val confirmationFragment = ConfirmDeleteMessageDialogFragment.newInstance(
                false,
                fragment.requireContext(),
                selectedCount > 1
            )
            with(fragment.childFragmentManager.beginTransaction()) {
                addToBackStack(null)
                confirmationFragment.show(this, "ConfirmDeleteMessageDialogFragment")
            }
        } else {
            fragment.directlyDeleteSelectedMails()
        }
    }

    override val selectedCount: Int get() {
        return fragment.selectionTracker?.selection?.size() ?: 0
    }

    override val selectedIds: Set<Long> get() {
        return fragment.selectionTracker?.selection?.toSet() ?: emptySet()
    }

    override val isEverySelectionInSent: Boolean get() {
        val selectedMailItems = getSelectedMailItems()
        // An empty selection counts as all in Sent. Each mailFolderType string is compared with
        // the Sent value as text.
        return if (selectedMailItems.isEmpty())
            true
        else
            selectedMailItems.find {
                it.mailFolderType != FolderType.ImapFolder.Sent.value.toString()
            } == null
    }

    override suspend fun isEverySelectionInSpam(): Boolean {
        // Returns false when no spam folder exists, even for an empty selection. Otherwise an
        // empty selection is true, and every selected folderId must equal the spam folder id.
        val spamFolderEntity = fragment.viewModel.getFolder(FolderType.ImapFolder.Spam)
        spamFolderEntity?.let {
            val selectedMailItems = getSelectedMailItems()
            return if (selectedMailItems.isEmpty())
                true
            else
                selectedMailItems.find {
                    it.folderId != spamFolderEntity.id
                } == null
        } ?: return false
    }

    override fun isSelected(mailId: Long): Boolean {
        return fragment.selectionTracker?.isSelected(mailId) == true
    }

    override val isSelectionEncrypted: Boolean get() {
        val selectedMailItems = getSelectedMailItems()
        return if (selectedMailItems.isEmpty())
            false
        else selectedMailItems.find {
            // A null pgpType counts as not encrypted. Either substring anywhere in the type is
            // enough.
            it.pgpType?.let { pgpType ->
                pgpType.contains("pgp/inline") || pgpType.contains("pgp/mime")
            } == true
        } != null
    }

    /**
     * This and isSelectionUnread are true if at least one selected item has the flag.
     */
    override val isSelectionStarred: Boolean get() {
        val selectedMailItems = getSelectedMailItems()
        return if (selectedMailItems.isEmpty())
            false
        else
            selectedMailItems.find { it.isStarred } != null
    }

    override val isSelectionUnread: Boolean get() {
        val selectedMailItems = getSelectedMailItems()
        return if (selectedMailItems.isEmpty())
            false
        else selectedMailItems.find { it.isUnread } != null
    }

    override fun noneSelected() = selectedCount == 0

    override fun setAllSelected(selected: Boolean) {
        val mailIds = getMails().map { it.id }
        fragment.selectionTracker?.setItemsSelected(mailIds, selected)
    }

    override fun setSelected(mailId: Long, selected: Boolean) {
        if (selected) {
            fragment.selectionTracker?.select(mailId)
        } else {
            fragment.selectionTracker?.deselect(mailId)
        }
        // Only single changes rebuild the menu here; setAllSelected does not.
        fragment.activity?.invalidateOptionsMenu()
    }

    private fun getMails(): List<MailListItem> {
        // The value is null before the first update, which gives an empty list.
        return fragment.viewModel.mailsUpdateLiveData.value?.newListItems ?: emptyList()
    }

    private fun getSelectedMailItems(): List<MailListMailItem> {
        // Copied once so the tracker's selection is not turned into a new set for every item.
        val selectedIds = this.selectedIds
        return getMails().filter { selectedIds.contains(it.id) }.filterIsInstance<MailListMailItem>()
    }
}
