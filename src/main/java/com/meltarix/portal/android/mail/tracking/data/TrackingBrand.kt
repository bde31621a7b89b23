/*
 * Lists tracking brands, each with a brand name, a country and a combined name; only the two gmx
 * entries set a country, which is otherwise empty.
 */
package com.meltarix.portal.android.mail.tracking.data

enum class TrackingBrand(
    val brand: String,
    val country: String = "",
    val combinedBrand: String
) {
    GMX_NET("gmx", "net", "gmxnet"),
    GMX_COM("gmx", "int", "gmxint"),
    WEB_DE("webde", combinedBrand = "webde"),
    ONE_AND_ONE("1und1", combinedBrand = "1und1"),
    MAIL_COM("mailcom", combinedBrand = "mailcom"),
    UNKNOWN("unknown", combinedBrand = "unknown");
}
