/*
 * Gives subclasses a transaction helper that obtains the lazily provided database only when it is
 * first called.
 */
package com.meltarix.portal.android.database.repository

import com.meltarix.portal.android.database.room.MailDatabase
import dagger.Lazy

abstract class BaseRepository(
    private val mailDatabase: Lazy<MailDatabase>
) {
    fun runInTransaction(body: Runnable): Unit = mailDatabase.get().runInTransaction(body)
}
