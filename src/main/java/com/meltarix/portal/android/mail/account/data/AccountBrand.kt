/*
 * Maps stored brand strings and integers to brand constants. Both lookups scan values() in order
 * and fall back to UNKNOWN, so getFromInt(99) or getFromString("x") returns UNKNOWN rather than
 * failing.
 */
package com.meltarix.portal.android.mail.account.data

enum class AccountBrand(val value: String, val intValue: Int, val userVisibleStr: String) {
    GMX("gmx", 0, "GMX"),
    WEBDE("webde", 1, "WEB.DE"),
    MAILCOM("mailcom", 2, "mail.com"),
    EUE("eue", 3, "1&1"),
    UNKNOWN("unknown", 4, ""),
    GMXNET("gmxde", 5, "GMX"),
    GMXCOM("gmxcom", 6, "GMX");

    companion object {
        fun getFromString(brand: String): AccountBrand {
            return values().firstOrNull { it.value == brand } ?: UNKNOWN
        }

        @JvmStatic
        fun getFromInt(brand: Int): AccountBrand {
            return values().firstOrNull { it.intValue == brand } ?: UNKNOWN
        }
    }
}
