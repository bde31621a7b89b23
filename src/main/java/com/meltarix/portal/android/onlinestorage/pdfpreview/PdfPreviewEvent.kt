/*
 * Defines a closed set of PDF preview events, so a when over them can be exhaustive without an
 * else branch.
 */
package com.meltarix.portal.android.onlinestorage.pdfpreview

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource

sealed interface PdfPreviewEvent {
    data class CollectIdentifiers(val accountId: AccountId, val resource: Resource) : PdfPreviewEvent
    /**
     * Carries no data, so one shared instance serves every load request.
     */
    data object LoadFile : PdfPreviewEvent
    data class Download(val context: Context) : PdfPreviewEvent
}
