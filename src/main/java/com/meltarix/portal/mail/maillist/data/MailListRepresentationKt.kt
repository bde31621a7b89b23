/*
 * Converts stored and virtual folder entities and mail-list models into representations tied to an
 * account id. Folder entities become FolderRepresentation, and search-like lists become their own
 * representation types.
 */
package com.meltarix.portal.mail.maillist.data

import com.meltarix.portal.android.database.room.entities.FolderEntity
import com.meltarix.portal.android.database.room.entities.VirtualFolderEntity
import com.meltarix.portal.model.AISearch
import com.meltarix.portal.model.Folder
import com.meltarix.portal.model.MailList
import com.meltarix.portal.model.Order
import com.meltarix.portal.model.SearchQuery
import com.meltarix.portal.model.SmartSearch

/**
 * Stored folders pass false as the second argument and keep their own expireDays.
 */
fun FolderEntity.toFolderRepresentation(): FolderRepresentation {
    return FolderRepresentation(id,
        false,
        getFolderType(),
        name,
        currentlyRefreshing,
        lastSynced,
        expireDays, accountId)
}

fun VirtualFolderEntity.toFolderRepresentation(): FolderRepresentation {
    // Virtual folders pass true, and pass a fixed 0 where stored folders give expireDays.
    return FolderRepresentation(id, true, virtualFolderType, name, currentlyRefreshing, lastSynced, 0, accountId)
}

fun MailList.toFolderRepresentation(accountId: Long): MailListRepresentation {
    // Since this when has no else branch, each MailList subtype needs a case here. A Folder throws
    // IllegalStateException instead of being converted.
    return when (this) {
        is Folder -> {
            error("Can not create FolderRepresentation from Folder, create it from FolderEntity or VirtualFolderEntity")
        }
        is SearchQuery -> SearchQueryRepresentation(query, accountId)
        is Order -> OrderRepresentation(remoteMailUids, accountId)
        is SmartSearch -> SmartSearchRepresentation(state, accountId, query)
        // An AI search lists the mails of its answer; it has no query string of its own.
        is AISearch -> SearchQueryRepresentation("", accountId)
    }
}
