/*
 * String resource ids for an error message's parts; numberOfAffected picks the plural forms and
 * defaults to one.
 */
package com.meltarix.portal.event.stream

import androidx.annotation.StringRes

data class ErrorAppMessageTemplate(
    val numberOfAffected: Int = 1,
    @StringRes val subject: Int,
    @StringRes val operation: Int,
    @StringRes val error: Int,
    @StringRes val userAction: Int
)
