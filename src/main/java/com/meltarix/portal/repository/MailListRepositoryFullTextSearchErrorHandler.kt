/*
 * Called from a flow's catch block with that flow's collector and the caught throwable, so it
 * either emits one replacement list downstream or rethrows to end the flow with the error.
 */
package com.meltarix.portal.repository

import android.database.sqlite.SQLiteException
import com.meltarix.portal.android.database.room.entities.MailListEntity
import kotlinx.coroutines.flow.FlowCollector

@Suppress("TooGenericExceptionThrown")
internal class MailListRepositoryFullTextSearchErrorHandler {

    // A malformed MATCH query yields an empty list; every other error is rethrown
    suspend operator fun invoke(collector: FlowCollector<List<MailListEntity>>, e: Throwable) {
        when (e) {
            is SQLiteException -> {
                val message = e.message
                // This is a substring test on the message text, so a SQLite error with a null or
                // differently worded message is rethrown.
                if (message != null && message.contains("malformed MATCH expression")) {
                    collector.emit(emptyList())
                } else {
                    throw e
                }
            }
            else -> throw e
        }
    }
}
