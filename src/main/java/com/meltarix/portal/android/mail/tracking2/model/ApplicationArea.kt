/*
 * Application areas with their strings; SETTINGS and SETTING are separate constants with distinct
 * values.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class ApplicationArea(val value: String) {
    MAIL("mail"),
    CLOUD("cloud"),
    EDITORIAL("editorial"),
    SETTINGS("settings"),
    SETTING("setting"),
    PREMIUM("premium"),
    LOGIN("login"),
    SETUP("setup"),
    WEBAPP("webapp")
}
