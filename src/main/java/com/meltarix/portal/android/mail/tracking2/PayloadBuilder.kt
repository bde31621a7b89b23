/*
 * Builder contract for a Payload: set returns a PayloadBuilder so calls chain, isValid checks it,
 * build produces it.
 */
package com.meltarix.portal.android.mail.tracking2

import com.meltarix.portal.android.mail.tracking2.internal.model.Payload
import com.meltarix.portal.android.mail.tracking2.model.TrackingDataSource

internal interface PayloadBuilder {
    fun set(trackingDataSource: TrackingDataSource): PayloadBuilder

    fun build(): Payload

    fun isValid(): Boolean
}
