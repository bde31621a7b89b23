/*
 * Declares SWIPE_THRESHOLD, a module-internal float constant of 0.3.
 */
package com.meltarix.portal.android.mail.compose.ui

internal const val SWIPE_THRESHOLD = 0.3f
