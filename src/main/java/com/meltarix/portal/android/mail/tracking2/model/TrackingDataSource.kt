package com.meltarix.portal.android.mail.tracking2.model

/**
 * Marker interface for objects that can provide data for tracking.
 */
sealed interface TrackingDataSource
