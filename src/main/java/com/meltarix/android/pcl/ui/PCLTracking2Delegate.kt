package com.meltarix.android.pcl.ui

import com.meltarix.android.pcl.model.UclTrackingData

/**
 * Tracking events fired by the PCL component. Use this to forward those events to
 * your tracking framework
 */
interface PCLTracking2Delegate {
    fun pclShown(uclTrackingData: UclTrackingData)

    /**
     * closeSource tells which control closed the PCL.
     */
    fun pclClosed(uclTrackingData: UclTrackingData, closeSource: PCLCloseSource)

    fun actionExecuted(uclTrackingData: UclTrackingData, actionUrl: String)
}
