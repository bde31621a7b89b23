/*
 * Holds a dark and a light image URL, plus a flag for adjusting in landscape.
 */
package com.meltarix.portal.android.mail.ucl.database.entities

data class ImageEntity(
	val darkImageURL: String,
	val lightImageURL: String,
	val adjustInLandscape: Boolean
)
