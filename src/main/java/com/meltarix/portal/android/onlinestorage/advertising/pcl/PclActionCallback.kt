/*
 * Receives the close and action-click events that OnlineStoragePclActionExecutor forwards for a
 * PCL message.
 */
package com.meltarix.portal.android.onlinestorage.advertising.pcl

import com.meltarix.android.pcl.model.PCLMessage

interface PclActionCallback {
    fun onPclClosed(pclMessage: PCLMessage)

    fun onPclActionClicked(pclMessage: PCLMessage)
}
