/*
 * Exposes the id, source folder id and starred flag of an undoable mail.
 */
package com.meltarix.portal.ui.maillist.viewmodel

interface MailUndoable {
    fun getId(): Long
    fun getSourceFolderId(): Long
    fun isStarred(): Boolean
}
