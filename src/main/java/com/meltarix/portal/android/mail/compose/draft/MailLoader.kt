/*
 * Loads a mail by id as a Single. The database query runs first, and when the stored entity has no
 * body URI, the body loader supplies the emitted entity instead.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.MailEntity
import io.reactivex.Single
import kotlinx.coroutines.runBlocking

class MailLoader(
    private val mailDatabase: MailDatabase,
    private val mailBodyLoader: MailBodyLoader
) {

    fun loadMail(mailId: Long): Single<MailEntity> =
        loadMailEntity(mailId)

    private fun loadMailEntity(mailId: Long): Single<MailEntity> {
        return Single.fromCallable {
            // runBlocking bridges the DAO call into the callable, so the subscribing thread blocks
            // until the query returns.
            runBlocking {
                mailDatabase.mailDao().getMail(mailId)
            }
        }.flatMap { mail ->
            when (mail.bodyUri) {
                // Only null triggers body loading; an empty bodyUri is passed through unchanged.
                null -> mailBodyLoader.loadMailBody(mailId)
                else -> Single.fromCallable { mail }
            }
        }
    }
}
