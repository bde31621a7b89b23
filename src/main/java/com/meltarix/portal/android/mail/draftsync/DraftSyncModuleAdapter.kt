/*
 * Lets draft sync reach host-app services: per-account communicators, attachment download links,
 * size and free-space limits, breadcrumb logging and the known account ids.
 */
package com.meltarix.portal.android.mail.draftsync

import com.meltarix.portal.android.lib.RequestException
import com.meltarix.portal.android.mail.draftsync.rest.DraftSyncServiceCommunicator
import com.meltarix.portal.core.restmail.SmartDriveAttachmentException

interface DraftSyncModuleAdapter {
    @Throws(RequestException::class)
    fun getDraftSyncServiceCommunicator(accountId: Long): DraftSyncServiceCommunicator
    @Throws(SmartDriveAttachmentException::class)
    fun requestSmartDriveAttachmentDownloadUri(accountId: Long, resourceId: String): String?
    fun getMaxMailSize(accountId: Long): Long
    fun getFreeSpaceForAccount(accountId: Long): Long
    fun addBreadCrumb(message: String, data: Map<String, String>)
    fun getAllAccountIds(): List<Long>
}
