/*
 * Declares the sentinel draft id used when no draft exists.
 */
@file:JvmName("DraftHandlerKt")

package com.meltarix.portal.android.mail.compose.draft

const val NO_DRAFT_ID_VALUE: Long = 0
