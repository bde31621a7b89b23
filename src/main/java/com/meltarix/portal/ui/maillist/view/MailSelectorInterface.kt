/*
 * Tracks which mails are selected, by Long id, and answers questions about that selection. The
 * spam check suspends, while every other query and update is a plain call.
 */
package com.meltarix.portal.ui.maillist.view

interface MailSelectorInterface {

    val selectedCount: Int

    val selectedIds: Set<Long>

    val isSelectionEncrypted: Boolean

    val isSelectionUnread: Boolean

    val isSelectionStarred: Boolean

    val isEverySelectionInSent: Boolean

    suspend fun isEverySelectionInSpam(): Boolean

    fun noneSelected(): Boolean

    fun allSelected(): Boolean

    fun setSelected(mailId: Long, selected: Boolean)

    fun setAllSelected(selected: Boolean)

    fun isSelected(mailId: Long): Boolean

    fun deleteSelected()
}
