package com.meltarix.portal.android.mail.netid.ui

/**
 * Brands the flow can render for.
 */
internal enum class NetIdBrand {
    GMX,
    WEBDE,
}
