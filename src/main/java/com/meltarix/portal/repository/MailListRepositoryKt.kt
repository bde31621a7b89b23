/*
 * Appends an asterisk to each nonblank word except hyphen-prefixed ones, so "a -b" becomes "a*
 * -b".
 */
package com.meltarix.portal.repository

fun String.modifyForLocalSearch(): String = this
    .split(" ")
    .filter { it.trim().isNotEmpty() }
    .joinToString(separator = " ") { token ->
        if (token.startsWith("-")) token else "${token}*"
    }
