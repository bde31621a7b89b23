/*
 * Always reports that the list should scroll to the top, ignoring both ids.
 */
package com.meltarix.portal.mail.maillist.view

internal suspend fun shouldScrollToTop(new: Long, old: Long): Boolean {
    return true
}
