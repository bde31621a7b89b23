/*
 * Two brand values, GMX and WEBDE, carrying no extra data.
 */
package com.meltarix.portal.android.mail.netid.ui

enum class NetIdBrand {
    GMX,
    WEBDE,
}
