/*
 * Combines the nested entities into one immutable record; only the use case, title, body, primary
 * action and Boolean flags are required, while every other field is nullable.
 */
package com.meltarix.portal.android.mail.ucl.database.entities

import com.meltarix.portal.android.mail.ucl.domain.PclUseCase

data class PclEntity(
	val useCase: PclUseCase,
	val title: String,
	val bodyEntity: BodyEntity,
	val imageEntity: ImageEntity?,
	val singleView: Boolean,
	val singleAction: Boolean,
	val actionEntity: ActionEntity,
	val secondaryActionEntity: ActionEntity?,
	val trackingInfoEntity: TrackingInfoEntity?,
	val metadata: String?,
	val newBadge: Boolean
)
