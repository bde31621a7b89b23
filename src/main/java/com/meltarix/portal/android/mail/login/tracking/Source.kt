/*
 * Names where login started; label turns SETTINGS into "source=settings".
 */
package com.meltarix.portal.android.mail.login.tracking

enum class Source(val value: String) {
    INSTALL("install"),
    SETTINGS("settings"),
    SNACKBAR("snackbar");

    val label: String = "source=$value"
}
