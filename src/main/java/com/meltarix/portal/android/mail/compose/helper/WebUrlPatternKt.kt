@file:JvmName("WebUrlPatternKt")

package com.meltarix.portal.android.mail.compose.helper

/**
 * Group number of the group which corresponds to the TLD inside [android.util.Patterns.WEB_URL].
 * If the [android.util.Patterns.WEB_URL] pattern changes, this value has to change accordingly.
 *
 * @see android.util.Patterns
 */
internal const val TLD_GROUP_INDEX = 5
