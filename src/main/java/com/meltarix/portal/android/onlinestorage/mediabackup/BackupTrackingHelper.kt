/*
 * Reports an uploaded item to the injected monitoring proxy, sending one event only when the
 * upload came from an automatic transfer.
 */
package com.meltarix.portal.android.onlinestorage.mediabackup

import com.meltarix.portal.android.onlinestorage.appmon.AppMonEvents
import com.meltarix.portal.android.onlinestorage.appmon.CloudAppMonProxy

class BackupTrackingHelper(private val cloudAppMonProxy: CloudAppMonProxy) {

    @Suppress("UnusedPrivateProperty")
    fun trackUploadItem(isAutomaticTransfer: Boolean, fileType: Int, size: Long) {
        // Manual transfers return without sending any event.
        if (isAutomaticTransfer) {
            cloudAppMonProxy.sendEvent(AppMonEvents.FILE_UPLOADED_AUTOMATICALLY)
        }
    }
}
