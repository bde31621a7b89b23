/*
 * Turns a parsed order response into the two database rows kept for an order: the order entity
 * with its content, and a meta entity holding its type, reference id and deletion or folder state.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderEntity
import com.meltarix.portal.android.mail.trackandtrace.database.entities.tables.GenericOrderMetaEntity

/**
 * The stored title is the first mail's subject, or the description when mails is empty. Mails and
 * shipments are reduced to lists of their ids.
 */
fun GenericOrderResponse.mapToDatabaseEntity(accountUid: String): GenericOrderEntity = GenericOrderEntity(
    genericOrderId,
    accountUid,
    source,
    creationTime,
    modificationTime,
    mails.firstOrNull()?.subject ?: description,
    unreadMailsCount,
    brandAvatarUri,
    groupSealUri,
    isTrustedSender,
    mails.map { it.mailId },
    shipments.map { it.shipmentId }
)

/**
 * A non-null type argument replaces the response's own type.
 */
fun GenericOrderResponse.mapToGenericOrderMetaEntity(
    accountUid: String,
    referenceId: String,
    @GenericOrderType type: String?,
    markToDelete: Boolean = false,
    fullFolderName: String? = null
): GenericOrderMetaEntity = GenericOrderMetaEntity(
    genericOrderId,
    accountUid,
    type ?: this.type,
    referenceId,
    modificationTime,
    markToDelete = markToDelete,
    fullFolderName = fullFolderName
)
