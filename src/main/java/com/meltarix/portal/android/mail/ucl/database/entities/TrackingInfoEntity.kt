/*
 * Pairs an optional campaign with an optional media code; both may be null.
 */
package com.meltarix.portal.android.mail.ucl.database.entities

data class TrackingInfoEntity(
	val campaign: String?,
	val mediaCode: String?
)
