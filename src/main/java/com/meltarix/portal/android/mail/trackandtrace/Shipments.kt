/*
 * Shippable variant that wraps a plain list of shipments without order data.
 */
package com.meltarix.portal.android.mail.trackandtrace

class Shipments(val shipments: List<Shipment>) : Shippable
