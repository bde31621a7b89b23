/*
 * Lists four activation states; unlike the other enums here, its constants carry no string value.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class OneInboxActivation {
    ACTIVE,
    INACTIVE,
    UNAVAILABLE,
    UNKNOWN
}
