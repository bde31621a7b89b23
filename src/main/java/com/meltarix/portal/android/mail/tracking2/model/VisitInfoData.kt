package com.meltarix.portal.android.mail.tracking2.model

/**
 * Represents the identification data of a visit.
 *
 * @property visitId the visit id
 */
internal data class VisitInfoData(val visitId: String) : TrackingDataSource
