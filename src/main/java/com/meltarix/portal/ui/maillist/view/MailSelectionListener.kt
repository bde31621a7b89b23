/*
 * Two callbacks for selection changes; the empty-selection one suspends, so it needs a coroutine.
 */
package com.meltarix.portal.ui.maillist.view

interface MailSelectionListener {
    fun onMailsSelected()

    suspend fun noMailsSelected()
}
