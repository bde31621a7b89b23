/*
 * Sealed base for the screen's content variants, each carrying tracking info, debug info and a
 * media code, optionally flagged as placeholder data.
 */
package com.meltarix.portal.android.inapppurchase.ui

import com.meltarix.portal.android.inapppurchase.facadeservice.domain.model.base.DebugInfo
import com.meltarix.portal.android.inapppurchase.persistence.entities.TrackingInfo

internal sealed class UiContentBase(
    open val isPlaceHolderData: Boolean = false,
    open val trackingInfo: TrackingInfo?,
    open val debugInfo: DebugInfo?,
    open val mediaCode: String,
)
