/*
 * Declares two ad response kinds, IBA and BANNER, with no further data.
 */
package com.meltarix.portal.android.mail.advertising.data.preferences

enum class ADResponse {
    IBA, BANNER
}
