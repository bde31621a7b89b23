/*
 * Loads a mail for quoting: the plugin downloads the body, then the mail row is read from Room,
 * and a failed download becomes a BodyDownloadException.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.mail.compose.ComposeModule
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class MailBodyLoader(
    private val mailDatabase: MailDatabase,
    private val composeModulePlugin: ComposeModule.ComposeModulePlugin
) {

    fun loadMailBody(mailId: Long): Single<MailEntity> {
        // single(false) turns an empty source into false, which counts as a failed download.
        return composeModulePlugin.downloadBody(mailId)
            .single(false)
            .map { result: Boolean ->
                if (result) {
                    // runBlocking bridges the DAO call into the synchronous map, blocking this
                    // thread until the IO dispatcher finishes the read.
                    runBlocking(Dispatchers.IO) {
                        mailDatabase.mailDao().getMail(mailId)
                    }
                } else {
                    throw BodyDownloadException("Downloading the body to quote from remote failed")
                }
            }
    }
}
