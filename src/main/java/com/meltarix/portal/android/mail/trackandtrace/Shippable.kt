package com.meltarix.portal.android.mail.trackandtrace

// This sealed interface is implemented by Order (contains a number of Shipments)
// Shipments
sealed interface Shippable
