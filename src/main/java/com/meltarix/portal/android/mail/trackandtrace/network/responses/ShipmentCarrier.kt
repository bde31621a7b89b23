/*
 * Declares the carrier names allowed wherever @ShipmentCarrier marks a String, including UNKNOWN
 * and DIGITAL.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * As with GenericOrderType, SOURCE retention means only lint enforces these values, and unlisted
 * strings still reach runtime.
 */
@Retention(SOURCE)
@StringDef(
    ShipmentCarrier.DHL,
    ShipmentCarrier.HERMES,
    ShipmentCarrier.DPD,
    ShipmentCarrier.GLS,
    ShipmentCarrier.UNKNOWN,
    ShipmentCarrier.AMAZON_LOGISTICS,
    ShipmentCarrier.DIGITAL,
)
annotation class ShipmentCarrier {
    companion object {
        const val DHL = "DHL"
        const val HERMES = "HERMES"
        const val DPD = "DPD"
        const val GLS = "GLS"
        const val UNKNOWN = "UNKNOWN"
        const val AMAZON_LOGISTICS = "AMAZON_LOGISTICS"
        const val DIGITAL = "DIGITAL"
    }
}
