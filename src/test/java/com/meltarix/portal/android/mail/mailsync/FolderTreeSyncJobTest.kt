/*
 * Sets up the database, tracking and mail sync modules with in-memory adapters, then runs the
 * folder tree refresher three times against the test account's service, changing the service's
 * folders between runs. The mail sync adapter records the real folder identifiers of the latest
 * refresh in realFolders and keeps each account's folders etag in a map, while the tracking
 * adapter is a dynamic proxy that hands out a collector which drops every event. The smart folders
 * are read back through a VirtualFolderRepository over the same mail database. All three init
 * calls must come before getMailSyncComponent is used.
 */
package com.meltarix.portal.android.mail.mailsync

import android.content.Context
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.database.DatabaseModuleAdapter
import com.meltarix.portal.android.mail.MailServiceTestAccount
import com.meltarix.portal.android.mail.mailsync.data.Folders
import com.meltarix.portal.android.mail.mailsync.repo.VirtualFolderRepository
import com.meltarix.portal.android.mail.mailsync.response.RestMessageHeaderResponse
import com.meltarix.portal.android.mail.tracking.TrackingModule
import com.meltarix.portal.android.mail.tracking.TrackingModuleAdapter
import com.meltarix.portal.android.mail.tracking2.Collector
import com.meltarix.portal.android.mail.tracking2.event.TrackingEvent
import com.meltarix.portal.android.mail.tracking2.internal.storage.entity.TrackingEventEntity
import com.meltarix.portal.model.Folder
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account's folder tree refreshed through the mail sync module's graph: the stand-in's smart (virtual) folders land
 * in the mail database, new, changed (counts) and removed; its real folders go to the host's adapter.
 */
@RunWith(RobolectricTestRunner::class)
class FolderTreeSyncJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val account = MailServiceTestAccount(context)
    private val uuid = account.accountId.uuid
    /**
     * Folders etag per account uuid: empty at the start, so the first refresh gets null from
     * getFoldersEtag, and later refreshes get whatever saveFoldersEtag last stored.
     */
    private val etags = mutableMapOf<String, String>()
    private val realFolders = mutableListOf<String>()

    private val adapter = object : MailSyncModuleAdapter {
        override fun saveSpecialFolders(accountUuid: String, specialFolderMap: Map<String, String>) = Unit
        override fun handleFolderSyncException(accountUuid: String, exception: Exception, remoteQuery: String?, commandExceptionErrorMessage: String) = Unit
        // Clears before adding, so realFolders holds only the list from the latest call and never
        // piles up across refreshes; the !! fails the test if a folder comes without an
        // identifier.
        override suspend fun persistNonVirtualFolders(accountUUid: String, nonVirtualFolders: List<Folders>) {
            realFolders.clear()
            realFolders += nonVirtualFolders.map { it.folderIdentifier!! }
        }
        // Every uuid maps to the one test account's database id.
        override fun getAccountId(accountUUid: String) = account.accountId.databaseId
        override fun refreshSpamSetting(accountUUid: String) = Unit
        override suspend fun downloadTextBodies(accountUuid: String, accountId: Long, folder: Folder) = Unit
        override fun searchForMessages(accountUuid: String, mailUuids: List<String>) = emptyMap<String, List<RestMessageHeaderResponse>>()
        override fun getFoldersEtag(accountUuid: String) = etags[accountUuid]
        override fun saveFoldersEtag(accountUuid: String, eTag: String) { etags[accountUuid] = eTag }
        override suspend fun updateInboxAds(accountUuid: String) = Unit
        override suspend fun updateInboxAdsForFolder(accountUuid: String, folder: Folder.ImapFolder) = Unit
        override fun getTrustedMailIcon(accountUuid: String, message: RestMessageHeaderResponse): String? = null
    }

    // the tracker's host keeps no events (no tracking server)
    private val collector = object : Collector {
        override fun fork() = this
        override suspend fun track(accountUuid: String, event: TrackingEvent) = Unit
        override fun getEventsPerAccount() = flowOf(emptyMap<String, List<TrackingEventEntity>>())
        override suspend fun flush(accountUuid: String) = Unit
    }
    /**
     * Method calls are answered by name and return type: the collector for getTracking2Collector,
     * false for any primitive boolean (returning null there would throw NullPointerException on
     * unboxing), and null for everything else.
     */
    private val trackingAdapter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TrackingModuleAdapter::class.java)) { _, method, _ ->
        when { method.name == "getTracking2Collector" -> collector; method.returnType == Boolean::class.javaPrimitiveType -> false; else -> null }
    } as TrackingModuleAdapter

    @After
    fun stop() = account.close()

    @Test
    fun smartFoldersFollowTheServer() = runBlocking {
        DatabaseModule.init(context, object : DatabaseModuleAdapter { override fun notifyUri(uri: Uri) = Unit })
        TrackingModule.init(context, trackingAdapter, "agof")
        MailSyncModule.init(context, adapter, OkHttpClient(), account.networkCommunicatorProvider)
        val refresher = MailSyncModule.getMailSyncComponent().mailFolderTreeRefresher
        val local = VirtualFolderRepository { DatabaseModule.getRoomDatabaseComponent().mailDatabase }
        // Maps each smart folder's name to its total mail count from the flow's first emission; if
        // two folders share a name, the later one wins.
        suspend fun smartFolders() = local.getVirtualFoldersFlow(uuid).first().associate { it.name to it.totalMailCount }

        val service = account.service
        // The predicate decides which mails the folder counts, here the flagged ones, so it starts
        // at 0 with no mails.
        service.addFolder("FAVORITES", "Favorites", "FAVORITES") { it.flagged }
        refresher.refreshFolders(uuid)
        assertEquals(mapOf("Favorites" to 0), smartFolders())
        // The service's built-in folders arrive through persistNonVirtualFolders in this order;
        // the smart folder is not among them.
        assertEquals(listOf("INBOX", "SENT", "DRAFTS", "TRASH", "SPAM", "OUTBOX"), realFolders)

        // One flagged mail that is still unread raises both Favorites and Unread to 1.
        service.addMail("INBOX", "carl@example.org", "Offer", "<p>Hi</p>").flagged = true
        service.addFolder("UNREAD", "Unread", "UNREAD") { !it.read }
        refresher.refreshFolders(uuid)
        assertEquals(mapOf("Favorites" to 1, "Unread" to 1), smartFolders())

        // Removing the folder at the service is enough for the next refresh to delete it from the
        // database.
        service.folders.remove("FAVORITES")
        refresher.refreshFolders(uuid)
        assertEquals(mapOf("Unread" to 1), smartFolders())
    }
}
