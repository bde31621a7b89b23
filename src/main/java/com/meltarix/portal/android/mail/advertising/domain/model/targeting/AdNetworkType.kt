/*
 * Lists two ad network kinds as plain enum constants with no data.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.targeting

enum class AdNetworkType {
    ADITION,
    DOUBLECLICK
}
