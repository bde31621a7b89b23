/*
 * Bundles lookup tables built from mail data: a set of schema-org mail ids, mails keyed by UUID,
 * and per-mail-id attachments, image URLs and discount offers.
 */
package com.meltarix.portal.android.mail.trackandtrace

import com.meltarix.portal.android.database.room.entities.AttachmentEntity
import com.meltarix.portal.android.database.room.entities.MailEntity
import com.meltarix.portal.android.database.room.entities.TrustedDialogDiscountOfferEntity

/**
 * A mail id missing from a map gives null from a lookup, not an empty list, so readers must handle
 * that case.
 */
internal data class OrderMailDataMappings(
    val schemaOrgMailIds: Set<Long>,
    val mailsByUuids: Map<String, MailEntity>,
    val attachmentsByMailId: Map<Long, List<AttachmentEntity>>,
    val trustedDialogImageUrlsByMailId: Map<Long, List<String>>,
    val trustedDialogDiscountOffersByMailId: Map<Long, List<TrustedDialogDiscountOfferEntity>>
)
