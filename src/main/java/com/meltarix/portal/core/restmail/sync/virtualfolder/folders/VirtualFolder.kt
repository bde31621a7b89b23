/*
 * Base for virtual folders, pairing a server Condition (serialized as strings) with a local SQLite
 * WHERE clause.
 */
package com.meltarix.portal.core.restmail.sync.virtualfolder.folders

import com.meltarix.portal.network.requests.Condition

abstract class VirtualFolder {

    abstract val condition: Condition

    val conditionJson: List<String>
        get() = condition.toStringList()

    abstract fun sqliteWhereClause(accountId: Long): String
}
