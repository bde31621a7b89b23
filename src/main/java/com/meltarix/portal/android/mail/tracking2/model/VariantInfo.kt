package com.meltarix.portal.android.mail.tracking2.model

/**
 * Represents certain feature attributes of the application.
 *
 * @property userSegment defines the user type
 */
data class VariantInfo(val userSegment: String? = null) : TrackingDataSource
