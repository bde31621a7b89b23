/*
 * Fetches track-and-trace orders, shipments and tracking histories for a mail account through the
 * communicator that the module adapter supplies, stores them in the track-and-trace database, and
 * turns the stored rows back into Shippable items. Every network path ends in
 * persistGenericOrders: the first-page sync, the single-mail sync and the pages the boundary
 * callback requests. That method merges each response with stored rows in one transaction, keeps
 * the ETag and local delete marks, and then fetches tracking history per shipment. Reading goes
 * the other way. The meta DAO's flow of rows is enriched with mail, attachment, trusted-dialog and
 * schema.org data from the mail database, then mapped by type to mails, orders, ad items or empty
 * placeholders. getGenericOrders must run before loadMoreOperation, since it creates the boundary
 * callback that both use.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.database.room.entities.MailEntity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.meltarix.portal.android.database.room.MailDatabase
import com.meltarix.portal.android.lib.LoginException
import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.lib.commands.CommandException
import com.meltarix.portal.android.mail.commons.trusteddialog.createTrustedConfiguration
import com.meltarix.portal.android.mail.commons.util.withMailUuidPrefix
import com.meltarix.portal.android.mail.trackandtrace.database.TrackAndTraceDatabase
import com.meltarix.portal.android.mail.trackandtrace.database.dao.FolderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderMetaDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.GenericOrderShipmentCrossRefDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.ShipmentDao
import com.meltarix.portal.android.mail.trackandtrace.database.dao.TrackingDao
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.FolderMetaEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderShipmentCrossRefEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.ShipmentEntity
import com.meltarix.portal.android.mail.trackandtrace.di.TrackAndTraceScope
import com.meltarix.portal.android.mail.trackandtrace.network.AttachmentsFilter
import com.meltarix.portal.android.mail.trackandtrace.network.Filter
import com.meltarix.portal.android.mail.trackandtrace.network.UnreadFilter
import com.meltarix.portal.android.mail.trackandtrace.network.responses.GenericOrdersListResponse
import com.meltarix.portal.android.mail.trackandtrace.network.responses.TrackingResponse
import com.meltarix.portal.android.mail.trackandtrace.network.responses.mapToDatabaseEntity
import com.meltarix.portal.android.mail.trackandtrace.network.responses.mapToGenericOrderMetaEntity
import com.meltarix.portal.android.mail.trackandtrace.paging.GenericOrdersBoundaryCallback
import com.meltarix.portal.android.mail.trackandtrace.paging.Listing
import com.meltarix.portal.android.mail.trackandtrace.paging.NetworkState
import com.meltarix.portal.model.MessageType
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.Headers
import timber.log.Timber

/**
 * Returns a map with RemoteMailUid:MailEntity.
 */
private fun List<MailEntity>.toRemoteUidToMailEntityMap(): Map<String, MailEntity> =
    with(mutableMapOf<String, MailEntity>()) {
        // A later entry with the same remoteMailUid overwrites an earlier one, and an empty list
        // gives an empty map.
        for (mailEntity: MailEntity in this@toRemoteUidToMailEntityMap) {
            put(mailEntity.remoteMailUid, mailEntity)
        }
        this
    }

/**
 * persistGenericOrders and updateTrackingHistory make blocking network and database calls, while
 * the suspend methods read through DAOs or move the persist work onto backgroundDispatcher.
 */
@Suppress(
    "NestedBlockDepth",
    "TooManyFunctions",
    "LongMethod",
    "SwallowedException",
    "TooGenericExceptionCaught",
    "ComplexMethod"
)
@TrackAndTraceScope
class TrackAndTraceRepo(
    private val trackAndTraceDatabase: TrackAndTraceDatabase,
    internal val moduleAdapter: TrackAndTraceModuleAdapter,
    private val shippableConverter: ShippableConverter,
    private val genericOrderDao: GenericOrderDao,
    private val genericOrderMetaDao: GenericOrderMetaDao,
    private val shipmentDao: ShipmentDao,
    private val trackingDao: TrackingDao,
    private val mailDatabase: MailDatabase,
    private val genericOrderShipmentCrossRefDao: GenericOrderShipmentCrossRefDao,
    val folderMetaDao: FolderMetaDao,
    private val executorService: ExecutorService,
    private val context: Context,
    private val backgroundDispatcher: CoroutineDispatcher
) {
    /**
     * Created anew by each getGenericOrders call and read by loadMoreOperation and by the
     * Listing's retry. Reading it before getGenericOrders has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var boundaryCallback: GenericOrdersBoundaryCallback

    /**
     * Fetches the orders of one mail and merges them without wiping other orders, and
     * omitGenericOrderType keeps the stored referenceId and type of known orders. A null body
     * becomes a TrackAndTraceException, and request and login failures are wrapped in one. Other
     * exceptions, such as CommandException, pass through unwrapped.
     */
    @Throws(TrackAndTraceException::class)
    fun syncOrdersForMail(accountUid: String, mailUid: String) {
        try {
            getCommunicator(accountUid).requestGenericOrders(mailUid).body()?.also {
                persistGenericOrders(accountUid, it, omitGenericOrderType = true)
            } ?: throw TrackAndTraceException(ERR_MSG_NULL_BODY)
        } catch (e: RequestException) {
            throw TrackAndTraceException(COULD_NOT_REQUEST_ORDERS_SHIPMENTS, e)
        } catch (e: LoginException) {
            throw TrackAndTraceException(COULD_NOT_REQUEST_ORDERS_SHIPMENTS, e)
        }
    }

    /**
     * Emits the first stored order linked to the mail each time the DAO's list changes. An empty
     * list emits nothing, so collectors wait until an order is stored. The query and the
     * conversion run on backgroundDispatcher.
     */
    fun getOrderForMail(accountUid: String, mailUid: String): Flow<Shippable> = this
        .genericOrderDao
        .getGenericOrdersByMailId(accountUid, mailUid)
        .distinctUntilChanged { list1, list2 -> list1 == list2 }
        .map { genericOrders -> genericOrders.firstOrNull() }
        .filterNotNull()
        // The flowed order already holds its shipments with their tracking rows (the history).
        .map { genericOrder -> this.shippableConverter.convertEntityToOrderWithTracking(genericOrder) }
        .flowOn(this.backgroundDispatcher)

    /**
     * Requests FIRST_PAGE_SIZE (30) items from offset 0, sending the stored ETag, and reports
     * progress through the returned LiveData, which starts at LOADING. A non-null body replaces
     * the account's orders. A null body with a code from 200 to 499, e.g. 304, counts as LOADED
     * and leaves stored data as it is, while any other code, such as 500, becomes an error.
     * Because postValue is used, values posted in quick succession may reach observers as only the
     * last one.
     */
    @Suppress("TooGenericExceptionCaught")
    suspend fun synchroniseGenericOrders(
        accountUid: String,
        filter: Set<Filter>
    ): LiveData<NetworkState> {
        val feedbackLiveData = MutableLiveData<NetworkState>()
        feedbackLiveData.postValue(NetworkState.LOADING)
        try {
            // Only membership of ATTACHMENT and UNREAD is checked, so for example {UNREAD} asks
            // for mails with or without attachments but unread only.
            val attachmentsFilter =
                if (filter.contains(AttachmentsFilter.ATTACHMENT)) AttachmentsFilter.ATTACHMENT else AttachmentsFilter.ALL
            val unreadFilter = if (filter.contains(UnreadFilter.UNREAD)) UnreadFilter.UNREAD else UnreadFilter.ALL

            val etag = this.folderMetaDao.getEtag(accountUid)
            val communicator = getCommunicator(accountUid)
            val response =
                communicator.requestGenericOrders(0, FIRST_PAGE_SIZE, attachmentsFilter, unreadFilter, etag)

            val orderResponse = response.body()
            if (orderResponse != null) {
                storeOrdersAndEtag(accountUid, orderResponse, response.headers())
                feedbackLiveData.postValue(NetworkState.LOADED)
            } else if (response.code() !in 200..499) {
                feedbackLiveData.postValue(NetworkState.error(TrackAndTraceException(ERR_MSG_NULL_BODY)))
            } else {
                feedbackLiveData.postValue(NetworkState.LOADED)
            }
        } catch (requestException: RequestException) {
            feedbackLiveData.postValue(NetworkState.error(requestException))
        } catch (loginException: LoginException) {
            feedbackLiveData.postValue(NetworkState.error(loginException))
        } catch (commandException: CommandException) {
            feedbackLiveData.postValue(NetworkState.error(commandException))
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (@Suppress("TooGenericExceptionCaught") commandException: Exception) {
            feedbackLiveData.postValue(NetworkState.error(commandException))
        }

        return feedbackLiveData
    }

    /**
     * Runs on backgroundDispatcher and wipes stale orders before inserting. A missing ETag header
     * leaves the stored ETag in place through getUpdatedEtag.
     */
    private suspend fun storeOrdersAndEtag(
        accountUid: String,
        orderResponse: GenericOrdersListResponse,
        headers: Headers
    ) {
        withContext(backgroundDispatcher) {
            persistGenericOrders(accountUid, orderResponse, true, headers[HEADER_ETAG])
        }
    }

    /**
     * Gathers the orders of every given mail and drops duplicate genericOrderIds, so an order
     * shared by two mails is updated once. The count it stores comes from getUnreadCount over all
     * of that order's mailUids, not only the given ones.
     */
    suspend fun recalculateUnreadCounts(mailUids: List<String>, getUnreadCount: suspend (List<String>) -> Int) {
        mailUids.flatMap {
            genericOrderDao.getGenericOrdersByMailUid(it)
        }
            .distinctBy { it.genericOrderId }
            .forEach { genericOrder ->
                getUnreadCount(genericOrder.mailUids).apply {
                    genericOrderDao.updateUnreadCount(genericOrder.genericOrderId, this)
                }
            }
    }

    @Synchronized
    internal fun persistGenericOrders(
        accountUid: String,
        genericOrdersListResponse: GenericOrdersListResponse,
        deleteStaleOrders: Boolean = false,
        eTag: String? = null,
        omitGenericOrderType: Boolean = false
    ) {
        val shipments = mutableSetOf<ShipmentEntity>()
        val genericOrders = mutableSetOf<GenericOrderEntity>()
        val genericOrdersMetas = mutableSetOf<GenericOrderMetaEntity>()
        val genericOrderShipmentCrossRefEntities = mutableSetOf<GenericOrderShipmentCrossRefEntity>()
        // Read once up front so that a server refresh keeps local delete marks: an order marked
        // here stays marked in its newly written meta row.
        val markedToBeDeletedReferenceIds = genericOrderMetaDao.getOrderIdsMarkedToDelete(accountUid)
        val trackedMailUids = mutableListOf<String>()
        genericOrdersListResponse.genericOrders.forEach { genericOrderResponse ->

            val genericOrder = genericOrderDao.getGenericOrderById(genericOrderResponse.genericOrderId)

            var newGenericOrder = genericOrderResponse.mapToDatabaseEntity(accountUid)

            // A known order keeps its stored fields except the ones replaced here. mailUids are
            // unioned in order, e.g. stored [a, b] and new [b, c] give [a, b, c].
            if (genericOrder != null) {
                newGenericOrder = genericOrder.copy(
                    modificationTime =
                        newGenericOrder.modificationTime,
                    unreadMailCounts = newGenericOrder.unreadMailCounts,
                    mailUids = (genericOrder.mailUids.toSet() + newGenericOrder.mailUids).toList(),
                    sealUri = newGenericOrder.sealUri,
                    isTrustedSender = newGenericOrder.isTrustedSender
                )
            }
            genericOrders.add(newGenericOrder)

            val isMarkedToBeDeleted =
                markedToBeDeletedReferenceIds.contains(genericOrderResponse.genericOrderId)

            var fullFolderName: String? = null
            val mails = genericOrderResponse.mails
            // The folder is recorded only for single-mail orders; with zero or several mails it
            // stays null.
            if (mails.size == 1) {
                fullFolderName = mails.first().fullFolderName
            }

            val storedOrder =
                genericOrderMetaDao.getOrderById(accountUid, false, genericOrderResponse.genericOrderId)

            // order response doesn't return a referenceId for genericOrders.
            // "genericOrderId" == "referenceId" is set therefore.
            val referenceId =
                if (omitGenericOrderType && storedOrder?.referenceId != null) {
                    // A stored referenceId wins only on the omitGenericOrderType path. Otherwise a
                    // "mail" order needs at least one mail, since first() throws
                    // NoSuchElementException on an empty list.
                    storedOrder.referenceId
                } else if (genericOrderResponse.type == "mail") {
                    genericOrderResponse.mails.first().mailId
                } else {
                    genericOrderResponse.genericOrderId
                }
            // With omitGenericOrderType the stored type is kept, and an order that has no stored
            // meta row gets a null type.
            val type = if (omitGenericOrderType) {
                storedOrder?.type
            } else {
                genericOrderResponse.type
            }

            genericOrdersMetas.add(
                genericOrderResponse.mapToGenericOrderMetaEntity(
                    accountUid,
                    referenceId,
                    type,
                    isMarkedToBeDeleted,
                    fullFolderName
                )
            )

            genericOrderResponse.shipments.forEach {
                shipments.add(it.mapToDatabaseEntity(accountUid))
                val genericOrderShipmentCrossRefEntity = GenericOrderShipmentCrossRefEntity(
                    genericOrderId = newGenericOrder.genericOrderId,
                    shipmentId = it.shipmentId
                )
                genericOrderShipmentCrossRefEntities.add(genericOrderShipmentCrossRefEntity)
            }
            // The mailUids of all orders are gathered so they reach the module adapter in a single
            // call, made before the transaction and skipped when the list is empty.
            trackedMailUids.addAll(newGenericOrder.mailUids)
        }
        if (trackedMailUids.isNotEmpty()) {
            this.moduleAdapter.searchAndPersistMailsByUids(trackedMailUids, accountUid)
        }

        // The stale wipe and the inserts share one transaction, so readers of these tables never
        // see the account emptied between the delete and the reinsert.
        trackAndTraceDatabase.runInTransaction {
            if (deleteStaleOrders) {
                genericOrderMetaDao.deleteIfNotAd(accountUid)
                genericOrderDao.deleteAll(accountUid)
                shipmentDao.deleteAll(accountUid)
            }
            shipmentDao.insertOrUpdate(shipments.toMutableList())
            genericOrderDao.insertOrUpdate(genericOrders.toList())
            // Cross-references are written after the orders and shipments they link.
            genericOrderShipmentCrossRefDao.insertOrUpdate(genericOrderShipmentCrossRefEntities.toList())
            genericOrderMetaDao.insertOrUpdate(genericOrdersMetas.toList())
            val updatedEtag = getUpdatedEtag(eTag, accountUid)
            folderMetaDao.insertOrUpdate(
                listOf(
                    FolderMetaEntity(
                        accountUid = accountUid,
                        eTag = updatedEtag
                    )
                )
            )
            // runBlocking lets the suspend triggerDbUpdate run inside the blocking transaction, as
            // its last step, so the UI signal follows all writes.
            runBlocking {
                triggerDbUpdate(accountUid)
            }
        }

        // History is requested per shipment after the transaction, so network calls do not hold it
        // open. Each shipment costs one request.
        shipments.forEach {
            updateTrackingHistory(accountUid, it.shipmentId)
        }
    }

    // Falls back to the stored etag when the response carried none.
    @Throws(InterruptedException::class)
    private fun getUpdatedEtag(eTag: String?, accountUid: String): String? = runBlocking {
        eTag ?: folderMetaDao.getEtag(accountUid)
    }

    /**
     * Skips shipments that are not stored locally. Only a successful response with a non-empty
     * history is written, so an empty or failed answer keeps the existing tracking rows.
     * RequestException is logged and swallowed, while LoginException and CommandException from the
     * communicator propagate.
     */
    @Throws(TrackAndTraceException::class, LoginException::class, CommandException::class)
    fun updateTrackingHistory(accountUid: String, shipmentId: String) {
        try {
            if (shipmentDao.shipmentExists(shipmentId)) {
                getCommunicator(accountUid).requestTrackingHistory(shipmentId).also {
                    if (it.isSuccessful) {
                        it.body()?.apply {
                            if (this.trackingHistory.isNotEmpty()) {
                                persistHistory(shipmentId, this.trackingHistory)
                            }
                        }
                    }
                }
            }
        } catch (requestException: RequestException) {
            Timber.w(requestException, "failed to request history")
        }
    }

    /**
     * Maps every entry to a tracking row for this shipment and writes them all with
     * insertAndReplace.
     */
    private fun persistHistory(
        shipmentId: String,
        trackingHistoriesToPersist: List<TrackingResponse>
    ) {
        val trackingEntities =
            trackingHistoriesToPersist
                .map { it.mapToDatabaseEntity(shipmentId) }
        trackingDao.insertAndReplace(trackingEntities)
    }

    /**
     * Each call replaces boundaryCallback. Its page handler is persistGenericOrders with default
     * arguments, so paged results merge into stored data without the stale-order wipe and with the
     * stored ETag kept.
     */
    @Suppress("SpreadOperator")
    fun getGenericOrders(
        accountId: Long,
        accountUid: String,
        filters: () -> Set<Filter>
    ): Listing<Shippable> {
        val requestHandler: (String, GenericOrdersListResponse, Boolean) -> Unit = this::persistGenericOrders

        this.boundaryCallback = GenericOrdersBoundaryCallback(
            accountUid,
            this@TrackAndTraceRepo.moduleAdapter,
            requestHandler,
            filters,
            this.executorService
        )

        // We store filter state every time we switch filter.
        val filterLiveData: MutableLiveData<Set<Filter>> = MutableLiveData()
        // Every new filter set triggers a fresh synchronisation.
        val refreshState = filterLiveData.switchMap { filterSet: Set<Filter> ->
            liveData {
                // switchMap drops the previous sync's LiveData when a new filter set arrives, so
                // refreshState follows only the latest refresh.
                emitSource(synchroniseGenericOrders(accountUid, filterSet))
            }
        }

        // The list comes from the meta DAO's flow rather than from network results, so it shows
        // whatever persistGenericOrders has stored.
        val orders = createDataSourceList(
            accountId,
            accountUid,
            genericOrderMetaDao.getGenericOrdersByAccountUid(accountUid)
        )

        return Listing(
            orders,
            this.boundaryCallback.networkState,
            refreshState,
            refresh = { filterSet ->
                filterLiveData.value = filterSet
            },
            retry = { this.boundaryCallback.helper.retryAllFailed() }
        )
    }

    /**
     * Turns each emitted meta list into one list of Shippable in the same order. flatMapConcat
     * handles the emissions one after another.
     */
    private fun createDataSourceList(
        accountId: Long,
        accountUid: String,
        genericOrdersPagedList: Flow<List<GenericOrderMetaEntity>>
    ): Flow<List<Shippable>> =
        genericOrdersPagedList
            .flatMapConcat { genericOrders ->
                if (genericOrders.isEmpty()) {
                    // An empty meta list is sent on as an empty list at once, skipping all mail
                    // lookups.
                    return@flatMapConcat flowOf(emptyList())
                }
                var mappings = OrderMailDataMappings(emptySet(), emptyMap(), emptyMap(), emptyMap(), emptyMap())
                val mailOrderMetas = genericOrders.filter {
                    it.type == "mail"
                }

                // Mail lookups run only when at least one meta row has type "mail"; otherwise the
                // mappings stay empty.
                if (!mailOrderMetas.isEmpty()) {
                    val mailDao = mailDatabase.mailDao()
                    val mailUuids = mailOrderMetas.map {
                        it.referenceId.withMailUuidPrefix()
                    }.distinct()
                    val mails =
                        if (mailUuids.isNotEmpty()) {
                            mailDao.getMailsByRemoteUids(accountUid, mailUuids)
                        } else {
                            emptyList()
                        }
                    // The found mails' internal dates bound a time window, which spans 0 to now
                    // when no mail is found. The lookups below use every shopping mail in that
                    // window, keyed by remote uid, not only the mails found here.
                    val internalDateMin = mails.map { it.internalDate }.minOrNull() ?: 0L
                    val internalDateMax = mails.map { it.internalDate }.maxOrNull() ?: System.currentTimeMillis()

                    val mailLocalIds = mails.map { it.id }

                    val schemaOrgMailIds = getSchemaOrgMails(mailLocalIds)

                    val mailsInTimeFrame =
                        mailDao.getShoppingMailsInTimeInterval(accountId, internalDateMin, internalDateMax)

                    val mailsByUuids = mailsInTimeFrame.toRemoteUidToMailEntityMap()

                    // Attachments are fetched only for mails flagged hasAttachments. Signature
                    // parts are then removed: those with content type application/pkcs7-signature
                    // in any letter case, or a name ending in .p7s such as smime.p7s. A null name
                    // counts as empty.
                    val attachmentsByMailId =
                        this.mailDatabase.attachmentDao()
                            .getAttachmentsForMultipleMailIds(mailsByUuids.values.filter { it.hasAttachments }
                                .map {
                                    it.id
                                })
                            .mapValues { (_, attachmentEntities) ->
                                attachmentEntities.filterNot { attachment ->
                                    (attachment.name ?: "").let {
                                        attachment.contentType.equals("application/pkcs7-signature", true) ||
                                            it.endsWith(".p7s")
                                    }
                                }
                            }

                    // Groups image URLs per mail id, keeping the DAO's order within each mail.
                    val trustedDialogImageUrlsByMailId = this.mailDatabase
                        .trustedDialogImageDao()
                        .getTrustedDialogImages(mailsByUuids.values.map { it.id })
                        .fold(mutableMapOf<Long, MutableList<String>>()) { map, image ->
                            map.getOrPut(image.mailId) { mutableListOf() }.add(image.trustedDialogImageUrl)
                            map
                        }

                    val trustedDialogDiscountOffersByMailId = this.mailDatabase
                        .trustedDialogDiscountOfferDao()
                        .getTrustedDialogDiscountOffers(mailsByUuids.values.map { it.id })
                        .groupBy { it.mailId }

                    mappings = OrderMailDataMappings(
                        schemaOrgMailIds,
                        mailsByUuids,
                        attachmentsByMailId,
                        trustedDialogImageUrlsByMailId,
                        trustedDialogDiscountOffersByMailId
                    )
                }
                // combine emits one list holding one item per meta row, in the order of the metas.
                combine(genericOrders.map { getShippableFromGenericOrderMeta(it, mappings) }) { it.toList() }
            }

    /**
     * Maps one meta row by its type. A "mail" row becomes a Mail filled from the mappings, or
     * EmptyOrder when its mail is absent from the time-window map. "order" and "shipment" rows
     * load the stored order by referenceId. Recognised ad types become ad items. Any other type
     * logs a warning and yields EmptyOrder, so every meta row still produces one item.
     */
    private suspend fun getShippableFromGenericOrderMeta(
        genericOrderMeta: GenericOrderMetaEntity,
        orderMailDataMappings: OrderMailDataMappings
    ): Flow<Shippable> {
        return when (genericOrderMeta.type) {
            "mail" -> {
                val mailEntity = orderMailDataMappings.mailsByUuids["../../Mail/${genericOrderMeta.referenceId}"]
                if (mailEntity != null) {
                    val mail = Mail.fromMailEntity(
                        genericOrderMeta.genericOrderId,
                        mailEntity,
                        orderMailDataMappings.attachmentsByMailId,
                        this.context,
                        genericOrderMeta.fullFolderName
                    )
                    mail.trustedConfiguration = mail.createTrustedConfiguration()
                    mail.trustedImages = orderMailDataMappings.trustedDialogImageUrlsByMailId[mailEntity.id]
                        ?: emptyList()
                    mail.trustedDiscountOffers = orderMailDataMappings.trustedDialogDiscountOffersByMailId[mailEntity.id]
                        ?: emptyList()
                    mail.isSchemaOrgMail = mailEntity.id in orderMailDataMappings.schemaOrgMailIds
                    flowOf<Shippable>(mail)
                } else {
                    return flowOf(EmptyOrder())
                }
            }
            "order", "shipment" -> {
                val order = genericOrderDao
                    .getGenericOrderWithShipments(genericOrderMeta.referenceId)
                flowOf(this.shippableConverter.convertEntityToOrderWithTracking(order))
            }
            else -> when {
                MessageType.isInboxAd(genericOrderMeta.type) || MessageType.isNews(genericOrderMeta.type) ||
                    MessageType.isPremium(genericOrderMeta.type) ->
                    flowOf(OrderInboxAdItem(genericOrderMeta.genericOrderId, mailType = genericOrderMeta.type, accountUid = genericOrderMeta.accountUid))
                MessageType.isGoogleAd(genericOrderMeta.type) || MessageType.isMetaAd(genericOrderMeta.type) ->
                    flowOf(OrderPibaAdItem(genericOrderMeta.genericOrderId, mailType = genericOrderMeta.type, accountUid = genericOrderMeta.accountUid))
                else -> {
                    Timber.w("Type ${genericOrderMeta.type} is not allowed!")
                    flowOf(EmptyOrder())
                }
            }
        }
    }

    fun setFavoriteState(accountId: Long, mailId: Long, newFavoriteState: Boolean) {
        this.moduleAdapter.setFavoriteState(accountId, mailId, newFavoriteState)
    }

    /**
     * Marks the meta row first, then deletes the mails through the module adapter or, for an email
     * ad, the mail row whose uid is the genericOrderId. undoDelete clears the mark again.
     */
    suspend fun markToBeDeleted(
        accountId: Long,
        genericOrderId: String,
        mailIds: List<String>,
        isOrderEmailAd: Boolean = false
    ) {
        genericOrderMetaDao.markItemToDelete(true, genericOrderId)
        if (!isOrderEmailAd) {
            this.moduleAdapter.deleteMailsByUid(accountId, mailIds)
        } else {
            mailDatabase.mailDao().deleteByUids(listOf(genericOrderId))
        }
    }

    /**
     * Restores the mails through the module adapter, passing previouslyStarredMailUids along,
     * before clearing the delete mark on the given orders.
     */
    suspend fun undoDelete(
        accountId: Long,
        genericOrderIdsToUndo: List<String>,
        mailId: List<String>,
        previouslyStarredMailUids: List<String>
    ) {
        this.moduleAdapter.undoMailDeletion(accountId, mailId, previouslyStarredMailUids)
        genericOrderMetaDao.markToDelete(false, genericOrderIdsToUndo)
    }

    /**
     * Returns the referenceIds of "mail" and email-ad meta rows. A blank referenceId is replaced
     * by the literal prefix text followed by the genericOrderId. A null or empty DAO result gives
     * an empty list.
     */
    fun getAllMailUuIdsOfSingleMailsAndInboxAds(accountUid: String): List<String> {
        val ordersList = genericOrderMetaDao.getGenericOrdersByTypeForAccountId(accountUid, listOf("mail", MessageType.EMAIL_AD.text))
        if (ordersList.isNullOrEmpty()) {
            return emptyList()
        } else {
            return ordersList.map {
                if (it.referenceId.isBlank()) {
                    "ORDER_INBOX_AD_ID_PREFIX:${it.genericOrderId}"
                } else {
                    it.referenceId
                }
            }
        }
    }

    /**
     * persistGenericOrders calls this as the last step inside its transaction.
     */
    suspend fun triggerDbUpdate(accountUid: String) {
        genericOrderMetaDao.triggerUIUpdate(accountUid)
    }

    suspend fun getLastSynced(accountUid: String): Long? {
        return folderMetaDao.getLastSynced(accountUid)
    }

    suspend fun deleteMarkedGenericOrders() {
        genericOrderMetaDao.deleteMarkedGenericOrders()
    }

    @Throws(RequestException::class, CommandException::class, LoginException::class)
    private fun getCommunicator(accountUid: String) = this.moduleAdapter
        .getTrackAndTraceCommunicator(accountUid)

    suspend fun removeOldInboxAds(adsToDelete: List<GenericOrderMetaEntity>) {
        genericOrderMetaDao.deleteAds(adsToDelete)
    }

    fun getAllOrders(accountUid: String) = genericOrderMetaDao.getAllOrders(accountUid)

    fun insertAdsPlaceHolders(adsPlaceHoldersList: List<GenericOrderMetaEntity>) {
        genericOrderMetaDao.insert(adsPlaceHoldersList)
    }

    suspend fun getOrderAds(accountUid: String) = genericOrderMetaDao.getOrderAds(accountUid)

    fun loadMoreOperation() = boundaryCallback.onItemAtEndLoaded()

    /**
     * The chunks keep each query small; for example, 2000 ids give three queries of 950, 950 and
     * 100 ids. The set merges any ids returned more than once.
     */
    private suspend fun getSchemaOrgMails(mailIds: List<Long>): Set<Long> {
        // Queried in chunks to stay below the SQLite bind parameter limit.
        return mailIds.chunked(950).flatMap {
            mailDatabase.schemaOrgMailIdDao().getSchemaOrgMailId(it)
        }.toSet()
    }

    companion object {
        private const val ERR_MSG_NULL_BODY = "The response body was null"
        private const val COULD_NOT_REQUEST_ORDERS_SHIPMENTS = "Could not request orders and shipments"
        private const val HEADER_ETAG = "ETag"
        const val DEFAULT_PAGE_SIZE = 20
        /**
         * Number of items requested for the first page by synchroniseGenericOrders.
         */
        const val FIRST_PAGE_SIZE = 30
    }
}
