package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapterUpdate

/**
 * Packs update and index into a pair.
 */
internal class MailListUpdateIndexPair {

    /**
     * Keeps the update and its index together so both travel as one value.
     */
    fun pair(update: MailListAdapterUpdate, index: Int): Pair<MailListAdapterUpdate, Int> = update to index
}
