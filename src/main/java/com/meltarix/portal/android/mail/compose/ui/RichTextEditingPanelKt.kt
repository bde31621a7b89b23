/*
 * Holds a shared HTML line-break tag constant.
 */
package com.meltarix.portal.android.mail.compose.ui

const val BR_TAG: String = "<br>"
