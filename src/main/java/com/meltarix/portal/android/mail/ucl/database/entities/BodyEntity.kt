/*
 * Immutable body content made of an optional subtitle and a required list of bullet points, which
 * may be empty.
 */
package com.meltarix.portal.android.mail.ucl.database.entities

data class BodyEntity(
	val subtitle: String?,
	val bulletPoints: List<String>
)
