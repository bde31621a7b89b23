/*
 * Adapts a mail list entry to MailUndoable, exposing its mail id, source folder id and starred
 * flag for an undoable swipe.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable

class MailListItemSwipedUndoable(private val mailEntry: MailListItem) : MailUndoable {

    override fun getId(): Long {
        // Each getter casts, so the entry must be a MailListMailItem.
        return (mailEntry as MailListMailItem).id
    }

    override fun getSourceFolderId(): Long {
        return (mailEntry as MailListMailItem).folderId
    }

    override fun isStarred(): Boolean {
        return (mailEntry as MailListMailItem).isStarred
    }
}
