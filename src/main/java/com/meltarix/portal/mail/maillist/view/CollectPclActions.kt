/*
 * Forwards PCL actions to one PclActionHandler; collectLatest cancels unfinished handling when a
 * newer action arrives.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.collectLatest

suspend fun MailListFragment.collectPclActions() {
    binding?.run {
        pclItem?.pclActions?.collectLatest(PclActionHandler(this@collectPclActions)::emit)
    }
}
