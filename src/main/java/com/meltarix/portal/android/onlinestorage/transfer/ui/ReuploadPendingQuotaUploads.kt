/*
 * Lets the upload queue screen restart pending uploads through pendingUploadStarter.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

internal suspend fun UploadQueueFragment.reuploadPendingQuotaUploads() = pendingUploadStarter.triggerPendingReupload()
