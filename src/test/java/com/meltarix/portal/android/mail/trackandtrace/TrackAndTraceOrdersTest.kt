/*
 * Syncs track-and-trace orders from a loopback service into the module's database. A fake account
 * built from reflective proxies feeds an AccountManager and a NetworkCommunicatorProvider, and the
 * service's config points the track-and-trace endpoints at the server's /tnt/ path. The module
 * adapter hands out a TrackAndTraceNetworkCommunicator for the account and records the mail uids
 * it is asked to look up. The test initializes the database module, then the track-and-trace
 * module, then signs in, and only then syncs; it checks the request sent, the stored order and
 * shipment, the stored ETag, and that the next sync sends that tag back.
 */
package com.meltarix.portal.android.mail.trackandtrace

import android.accounts.Account
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.meltarix.portal.android.database.DatabaseModule
import com.meltarix.portal.android.database.DatabaseModuleAdapter
import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava
import com.meltarix.portal.android.mail.account.interfaces.PreferencesInterface
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.trackandtrace.network.TrackAndTraceNetworkCommunicator
import com.meltarix.portal.android.mail.trackandtrace.network.UnreadFilter
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState
import com.meltarix.portal.authentication.network.LoopbackMobileContext
import com.meltarix.portal.authentication.network.NetworkCommunicatorProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The package-tracking list's sync: orders and shipments fetched from the service (loopback) into the module's Room database. */
@RunWith(RobolectricTestRunner::class)
class TrackAndTraceOrdersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val systemAccount = Account("anna@example.org", "de.alritor.mobile.android.mail")
    /**
     * Answers by method name; any method not listed returns null.
     */
    private val anna = proxy<AccountInterfaceJava> {
        when (it) { "getUuid" -> "anna"; "getId" -> 1L; "getBrand" -> 5; "getAndroidAccount" -> systemAccount; else -> null }
    }
    /**
     * The preferences proxy returns the same account for every getAccount call and null for
     * everything else.
     */
    private val accountManager = AccountManager(context, proxy<PreferencesInterface> { if (it == "getAccount") anna else null })
    private val communicators = NetworkCommunicatorProvider(context, accountManager, { proxy() }, proxy())
    /**
     * Each entry is the request's query string, a space, then its If-None-Match header; a request
     * without the header records "null".
     */
    private val requests = mutableListOf<String>()
    /**
     * The config lambda receives the server's base URL and builds the JSON that maps the
     * track-and-trace scope and URIs onto ${base}tnt/.
     */
    private val service = LoopbackMobileContext { base ->
        """{"at-scopes":{"tnt":"service-scope"},"TrackAndTraceV3":{"baseURI":"${base}tnt/","accountsURI":"${base}tnt/","at-hint":"tnt","isActive":"true"}}"""
    }.apply {
        // Every request gets 200 with the same orders and ETag, whatever If-None-Match it carries,
        // so the second sync below still receives a full reply.
        server.createContext("/tnt/genericorders") { exchange ->
            requests += "${exchange.requestURI.query} ${exchange.requestHeaders.getFirst("If-None-Match")}"
            LoopbackMobileContext.reply(exchange, 200, ORDERS, "ETag" to "\"e1\"", "Content-Type" to "application/json")
        }
    }
    private val searchedMails = mutableListOf<String>()

    // The host's adapter (app core, pending) hands out the account's communicator as the mail communicator provider does.
    private val adapter = object : TrackAndTraceModuleAdapter {
        // Each call wraps the account's network communicator in a new track-and-trace communicator
        // with its own OkHttpClient.
        override fun getTrackAndTraceCommunicator(accountUuid: String) =
            TrackAndTraceNetworkCommunicator(communicators.getNetworkCommunicator(accountUuid), OkHttpClient(), context)
        override fun deleteMailsByUid(accountId: Long, mailUids: List<String>) = Unit
        override fun setFavoriteState(accountId: Long, mailId: Long, newFavoriteState: Boolean) = Unit
        // Keeps the uids in call order so the test can check which mails the sync asked to fetch.
        override fun searchAndPersistMailsByUids(mailUids: List<String>, accountUuid: String) { searchedMails += mailUids }
        override suspend fun undoMailDeletion(accountId: Long, mailUids: List<String>, previouslyStarredMailUids: List<String>) = Unit
        override suspend fun handleOrderAds(accountUid: String) = Unit
    }

    /**
     * Answers by method name only, and returns null for every method by default.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any? = { null }): T =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @After
    fun stop() = service.close()

    @Test
    fun ordersFetchedFromTheServiceLandInTheDatabase() = runBlocking {
        // The database module is set up before the track-and-trace module; URI change
        // notifications are ignored.
        DatabaseModule.init(context, object : DatabaseModuleAdapter { override fun notifyUri(uri: Uri) = Unit })
        TrackAndTraceModule.init(context, adapter)
        // Signs in the account with the id the AccountManager reports for it, so requests carry
        // its authorization.
        service.signIn(context, communicators, accountManager.getAccount("anna").accountId, systemAccount, "gmxde")
        val repo = TrackAndTraceModule.trackAndTraceComponent.trackAndTraceRepo

        // The main looper is idled so work posted by the sync finishes before the returned state
        // is read.
        val state = repo.synchroniseGenericOrders("anna", setOf(UnreadFilter.UNREAD))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NetworkState.LOADED, state.value)
        // First sync: offset 0, page size 30, the unread filter as q.unread.eq=unread, and no
        // stored tag, so the header is null.
        assertEquals(listOf("offset=0&amount=30&q.attachments.eq=all&q.unread.eq=unread null"), requests)
        // The order's mail ids are passed to the adapter so those mails can be fetched.
        assertEquals(listOf("mail-1"), searchedMails)

        assertEquals(listOf("o-1" to "order"), withContext(Dispatchers.IO) { repo.getAllOrders("anna") }.map { it.genericOrderId to it.type })
        // The order's description equals its mail's subject, not the order's own description
        // field.
        val order = repo.getOrderForMail("anna", "mail-1").first() as Order
        assertEquals("Your order at the shop", order.orderDescription)
        assertEquals(listOf("DHL" to "IN_TRANSPORT"), order.shipments.map { it.carrier to it.trackingState })
        // The ETag is stored with its quotes, exactly as the server sent it.
        assertEquals("\"e1\"", repo.folderMetaDao.getEtag("anna"))

        // The next sync sends the stored tag along.
        repo.synchroniseGenericOrders("anna", emptySet())
        // The part after the space is the If-None-Match header, which now carries the stored tag.
        assertEquals("\"e1\"", requests.last().substringAfter(' '))
    }

    private companion object {
        /**
         * A single order with one mail and one shipment; all list sizes and unread counts are 1.
         */
        const val ORDERS = """{"content":[{"id":"o-1","type":"order","source":"shop.example","creationTime":"2026-12-01T10:00:00.000Z",
            "modificationTime":"2026-12-02T10:00:00.000Z","description":"Order 4711","unreadMailsCount":1,"brandAvatarUri":null,
            "groupSealUri":null,"trustedSender":false,"mails":[{"mailId":"mail-1","subject":"Your order at the shop"}],
            "shipments":[{"id":"s-1","carrier":"DHL","trackingId":"T1","trackingState":"IN_TRANSPORT","trackingStateDetailed":null,
            "trackingMessageShort":null,"trackingMessageCarrier":null,"description":"Parcel","manualStateChange":false,
            "carrierSupported":true,"trackingGenericUrl":null,"trackingCustomUrl":null,"modificationTime":"2026-12-02T10:00:00.000Z"}]}],
            "sizeOfFilteredList":1,"size":1,"unreadMailsCount":1}"""
    }
}
