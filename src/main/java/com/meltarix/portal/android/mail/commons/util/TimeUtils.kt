/*
 * Milliseconds in a 24-hour day, 86,400,000, computed as a Long.
 */
package com.meltarix.portal.android.mail.commons.util

const val ONE_DAY_IN_MS = 24 * 60 * 60 * 1000L
