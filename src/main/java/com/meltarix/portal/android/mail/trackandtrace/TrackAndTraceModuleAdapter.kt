/*
 * Callbacks the track-and-trace module needs from the host app. They cover getting a network
 * communicator per account, mail deletion and undo, favorite toggling, fetching mails by UID and
 * handling order ads.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.trackandtrace.network.TrackAndTraceCommunicator

interface TrackAndTraceModuleAdapter {
    /**
     * Declared checked exceptions let Java callers catch request, login and command failures.
     */
    @Throws(RequestException::class, LoginException::class, CommandException::class)
    fun getTrackAndTraceCommunicator(accountUuid: String): TrackAndTraceCommunicator
    fun deleteMailsByUid(accountId: Long, mailUids: List<String>)
    fun setFavoriteState(accountId: Long, mailId: Long, newFavoriteState: Boolean)
    @Throws(InterruptedException::class)
    fun searchAndPersistMailsByUids(mailUids: List<String>, accountUuid: String)
    /**
     * Restores the deleted mails and takes the UIDs that were starred before deletion.
     */
    suspend fun undoMailDeletion(
        accountId: Long,
        mailUids: List<String>,
        previouslyStarredMailUids: List<String>
    )
    suspend fun handleOrderAds(accountUid: String)
}
