package com.meltarix.portal.android.mail.compose.identities

/**
 * Type marker string; nothing in this file compares against it.
 */
internal const val TYPE_LOCAL = "LOCAL"
