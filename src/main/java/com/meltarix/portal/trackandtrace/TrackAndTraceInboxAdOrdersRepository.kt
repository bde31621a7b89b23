/*
 * Implements the inbox-ad orders contract on top of the track-and-trace repository. Each read
 * converts the repository's entities into InboxAdOrderMeta, and each write converts the metadata
 * back into entities first. The repository is fetched from its lazy holder on every call.
 */
package com.meltarix.portal.trackandtrace

import com.meltarix.portal.ads.contract.InboxAdOrderMeta
import com.meltarix.portal.ads.contract.InboxAdOrdersRepository
import com.meltarix.portal.android.mail.trackandtrace.TrackAndTraceRepo
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity
import dagger.Lazy

class TrackAndTraceInboxAdOrdersRepository(
    private val trackAndTraceRepo: Lazy<TrackAndTraceRepo>
) : InboxAdOrdersRepository {

    /**
     * Lets callers that already hold a repository pass it directly; it is wrapped in a Lazy that
     * always returns that instance.
     */
    constructor(trackAndTraceRepo: TrackAndTraceRepo) : this(Lazy { trackAndTraceRepo })

    override suspend fun getOrderAds(accountUid: String): List<InboxAdOrderMeta> {
        return trackAndTraceRepo.get().getOrderAds(accountUid).map { it.toInboxAdOrderMeta() }
    }

    override fun getAllOrders(accountUid: String): List<InboxAdOrderMeta> {
        return trackAndTraceRepo.get().getAllOrders(accountUid).map { it.toInboxAdOrderMeta() }
    }

    /**
     * The ads to delete are mapped back to entities, so the repository receives its own entity
     * type.
     */
    override suspend fun removeOldInboxAds(adsToDelete: List<InboxAdOrderMeta>) {
        trackAndTraceRepo.get().removeOldInboxAds(adsToDelete.map { it.toGenericOrderMetaEntity() })
    }

    override fun insertAdsPlaceHolders(adsPlaceHoldersList: List<InboxAdOrderMeta>) {
        trackAndTraceRepo.get().insertAdsPlaceHolders(adsPlaceHoldersList.map { it.toGenericOrderMetaEntity() })
    }
}

/**
 * This mapper and the one below copy the same five fields in opposite directions. A field added to
 * one type must be added to both mappers, or it is lost on the way through.
 */
private fun GenericOrderMetaEntity.toInboxAdOrderMeta(): InboxAdOrderMeta = InboxAdOrderMeta(
    genericOrderId = genericOrderId,
    accountUid = accountUid,
    type = type,
    referenceId = referenceId,
    modificationTime = modificationTime
)

private fun InboxAdOrderMeta.toGenericOrderMetaEntity(): GenericOrderMetaEntity = GenericOrderMetaEntity(
    genericOrderId = genericOrderId,
    accountUid = accountUid,
    type = type,
    referenceId = referenceId,
    modificationTime = modificationTime
)
