/*
 * Declares the string values allowed for an order's type wherever @GenericOrderType marks a
 * String.
 */
package com.meltarix.portal.android.mail.trackandtrace.network.responses

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 * With SOURCE retention only lint checks these values, so any string still passes at runtime.
 */
@Retention(SOURCE)
@StringDef(
    GenericOrderType.MAIL,
    GenericOrderType.ORDER,
    GenericOrderType.SHIPMENT
)
annotation class GenericOrderType {
    companion object {
        const val MAIL = "mail"
        const val ORDER = "order"
        const val SHIPMENT = "shipment"
    }
}
