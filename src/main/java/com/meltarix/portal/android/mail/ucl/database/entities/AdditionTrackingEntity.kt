/*
 * Holds three URL lists for delete, display and click; any of them may be null rather than empty.
 */
package com.meltarix.portal.android.mail.ucl.database.entities

data class AdditionTrackingEntity(
	val deleteUrls: List<String>?,
	val displayUrls: List<String>?,
	val clickUrls: List<String>?
)
