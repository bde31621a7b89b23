/*
 * Each brand carries its string in value, for example EUE carries "1and1".
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class Tracking2Brand (val value: String) {
    GMX("gmx"),
    WEBDE("webde"),
    EUE("1and1"),
    MAILCOM("mailcom")
}
