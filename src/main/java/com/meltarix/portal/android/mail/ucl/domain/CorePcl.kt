/*
 * Content a Pcl variant wraps; the primary action is required, while image, secondary action and
 * tracking may be null.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class CorePcl(
    val useCase: PclUseCase,
    val title: String,
    val body: Body,
    val image: Image?,
    val singleView: Boolean,
    val singleAction: Boolean,
    val action: Action,
    val secondaryAction: Action?,
    val trackingInfo: TrackingInfo?,
    val newBadge: Boolean
)
