/*
 * Immutable value that pairs a label text with the target URI it points to.
 */
package com.meltarix.portal.android.mail.ucl.database.entities

data class ActionEntity(
	val text: String,
	val targetURI: String
)
