package com.meltarix.portal.mail.maillist.selection

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView
import com.meltarix.portal.mail.maillist.view.adapter.MailListAdapter

/**
 * Keys are the mail entry ids, so a selection follows a mail when the list reorders. SCOPE_CACHED
 * only resolves keys for items that are bound or cached.
 */
internal class MailListItemKeyProvider(private val adapter: MailListAdapter) : ItemKeyProvider<Long>(SCOPE_CACHED) {

    override fun getKey(position: Int): Long {
        return adapter.currentList[position].id
    }

    /**
     * Looks up the position of the given key with a linear scan over the current list.
     */
    override fun getPosition(key: Long): Int {
        adapter.currentList.forEachIndexed { index, mailEntry ->
            if (mailEntry.id == key) {
                return index
            }
        }
        // An id that is no longer in the current list maps to NO_POSITION.
        return RecyclerView.NO_POSITION
    }
}
