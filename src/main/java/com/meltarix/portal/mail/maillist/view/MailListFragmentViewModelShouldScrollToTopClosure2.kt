/*
 * Returns true for every pair of folder ids, whatever their values.
 */
package com.meltarix.portal.mail.maillist.view

class MailListFragmentViewModelShouldScrollToTopClosure2 : suspend (Long, Long) -> Boolean {
    override suspend fun invoke(firstFolderId: Long, secondFolderId: Long) = true
}
