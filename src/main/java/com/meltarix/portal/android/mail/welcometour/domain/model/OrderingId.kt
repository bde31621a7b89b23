/*
 * Identifiers for ordering variants: DEFAULT alongside two named alternatives.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

enum class OrderingId {
    DEFAULT,
    GMX_U30,
    NOTIFICATION_PERMISSION_13
}
