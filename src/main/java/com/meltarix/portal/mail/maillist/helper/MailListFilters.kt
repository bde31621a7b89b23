/*
 * Keeps a mutable filter set for each mail list, seeded from a restored MailListFilterState. The
 * state property turns these sets back into a snapshot.
 */
package com.meltarix.portal.mail.maillist.helper

import com.meltarix.portal.model.MailList
import com.meltarix.portal.ui.maillist.viewmodel.MailFilter

class MailListFilters(initialState: MailListFilterState? = null) {
    private val filters = initialState?.associate { it.key to it.value.toMutableSet() }?.toMutableMap() ?: mutableMapOf()

    /**
     * Folders with an empty filter set are dropped, so the snapshot only holds folders that have
     * at least one filter.
     */
    val state get() = run {
        val nonEmpty = filters.filterValues { it.isNotEmpty() }
            .map { (mailList, filters) -> mailList to filters.toList() }
        MailListFilterState(nonEmpty.toMap())
    }

    /**
     * An unknown folder gets a new empty set that is stored in the map, so callers can change the
     * returned set in place.
     */
    fun getFor(folder: MailList) = filters.getOrPut(folder) { mutableSetOf() }

    fun addFor(folder: MailList, filter: MailFilter) {
        getFor(folder).add(filter)
    }

    fun removeFor(folder: MailList, filter: MailFilter) {
        getFor(folder).remove(filter)
    }
}
