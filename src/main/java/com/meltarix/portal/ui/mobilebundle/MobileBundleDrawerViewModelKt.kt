/*
 * Joins first and last name with a space and trims: "Ann" plus null gives "Ann", and both null
 * give "".
 */
@file:JvmName("MobileBundleDrawerViewModelKt")

package com.meltarix.portal.ui.mobilebundle

import com.meltarix.portal.account.Account

internal fun Account.getFullName(): String {
    return StringBuilder()
        .append(this.firstName ?: "")
        .append(" ")
        .append(this.lastName ?: "")
        .toString()
        .trim()
}
