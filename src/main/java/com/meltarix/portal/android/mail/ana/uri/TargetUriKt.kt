/*
 * Holds the fixed list of portal domains, visible only within this module.
 */
@file:JvmName("TargetUriKt")

package com.meltarix.portal.android.mail.ana.uri

internal val PORTAL_DOMAINS =
    listOf("gmx.net", "alritor.de", "gmx.at", "gmx.com", "gmx.fr", "gmx.co.uk", "gmx.es", "gmx.it", "melvovel.de", "mail.com")
