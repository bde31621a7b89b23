/*
 * Request data holding one optional referrer, which defaults to null when omitted.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class UserHttpRequest(
    val referrer: String? = null,
)
