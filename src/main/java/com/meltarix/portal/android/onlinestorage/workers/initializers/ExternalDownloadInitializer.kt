/*
 * Injectable instance wrapper that forwards directly to ExternalDownload.initialize. Its output
 * and parentResourceId parameters are passed as file and parentResource, and it returns the same
 * Boolean.
 */
package com.meltarix.portal.android.onlinestorage.workers.initializers

import android.content.Context
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.Resource
import java.io.File
import java.util.UUID

/**
 * Both ExternalDownload.initialize and ExternalDownload.cancel use this unique name, which limits
 * the queue to one external download at a time.
 */
const val EXTERNAL_DOWNLOAD_WORK_NAME = "name_ExternalDownloadWork"

class ExternalDownloadInitializer {

    fun initialize(
        context: Context,
        id: UUID = UUID.randomUUID(),
        accountId: AccountId,
        output: File,
        parentResourceId: String,
        resource: Resource,
        useThumbnail: Boolean = false
    ) = ExternalDownload.initialize(context, id, accountId, output, parentResourceId, resource, useThumbnail)
}
