package com.meltarix.portal.android.mail.tracking2.model

/**
 * Represents the user level.
 */
enum class UserLevel(val value: String) {

    /**
     * The value is the string sent to tracking, so FREE maps to "0" and PAYMAIL to "1".
     */
    FREE("0"),
    PAYMAIL("1")
}
