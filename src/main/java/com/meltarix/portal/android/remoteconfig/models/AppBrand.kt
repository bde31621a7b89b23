/*
 * Enumerates four named app brands and an UNKNOWN value.
 */
package com.meltarix.portal.android.remoteconfig.models

enum class AppBrand {
    GMX,
    WEB_DE,
    MAIL_COM,
    ONE_AND_ONE,
    UNKNOWN
}
