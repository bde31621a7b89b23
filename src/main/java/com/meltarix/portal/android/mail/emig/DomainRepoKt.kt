/*
 * Preference key for the next-check time, plus a preferences name.
 */
@file:JvmName("DomainRepoKt")

package com.meltarix.portal.android.mail.emig

const val LAST_TIME_CHECKED = "last_check_time"
const val PREFS = "DomainNamesDatabasePrefs"
