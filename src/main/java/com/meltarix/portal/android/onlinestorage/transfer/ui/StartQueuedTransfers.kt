/*
 * Lets the upload queue screen start queued transfers through transferQueueHelper.
 */
package com.meltarix.portal.android.onlinestorage.transfer.ui

internal suspend fun UploadQueueFragment.startQueuedTransfers() = transferQueueHelper.startTransfers()
