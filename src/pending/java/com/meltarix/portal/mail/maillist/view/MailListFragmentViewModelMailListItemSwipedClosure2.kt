/*
 * Undo record for a swiped entry whose id, source folder and star state are read from the wrapped
 * item on every access; a non-mail item makes each of them throw a cast exception.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.data.MailListItem
import com.meltarix.portal.mail.maillist.data.MailListMailItem
import com.meltarix.portal.ui.maillist.viewmodel.MailUndoable

class MailListFragmentViewModelMailListItemSwipedClosure2 internal constructor(
    private val mailEntry: MailListItem
) : MailUndoable {
    override val id: Long get() = (mailEntry as MailListMailItem).id
    override val sourceFolderId: Long get() = (mailEntry as MailListMailItem).folderId
    override val isStarred: Boolean get() = (mailEntry as MailListMailItem).isStarred
}
