/*
 * Two kinds of share list, each carrying an explicit integer code.
 */
package com.meltarix.portal.android.onlinestorage.shares.list

enum class SharesType(val intValue: Int) {
    ACTIVE(0),
    EXPIRED(1)
}
