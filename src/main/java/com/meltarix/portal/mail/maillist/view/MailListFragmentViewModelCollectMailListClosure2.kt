/*
 * Joins an adapter update and an index into one pair, both unchanged, so later steps carry them
 * together.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate

class MailListFragmentViewModelCollectMailListClosure2 : suspend (MailListAdapterUpdate, Int) -> Pair<MailListAdapterUpdate, Int> {

    override suspend fun invoke(update: MailListAdapterUpdate, index: Int): Pair<MailListAdapterUpdate, Int> = update to index
}
