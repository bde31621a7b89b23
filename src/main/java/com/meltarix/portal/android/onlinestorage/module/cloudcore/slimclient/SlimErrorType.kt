/*
 * Lists error categories, each with a fixed integer code in intValue, such as NETWORK as 4.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient

enum class SlimErrorType(val intValue: Int) {
    UNKNOWN(0),
    FILE_NAME_CONFLICT(1),
    QUOTA_EXCEEDED(2),
    NAME_NOT_VALID(3),
    NETWORK(4),
    SERVER(5),
    NAME_TOO_LONG(6),
    FILE_NOT_FOUND(7)
}
