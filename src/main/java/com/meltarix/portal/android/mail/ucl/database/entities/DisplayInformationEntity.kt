/*
 * Per-account record: when only accountUuid is given, isShown defaults to false and userAction to
 * null.
 */
package com.meltarix.portal.android.mail.ucl.database.entities

data class DisplayInformationEntity(
	val accountUuid: String,
	val isShown: Boolean = false,
	val userAction: String? = null
)
