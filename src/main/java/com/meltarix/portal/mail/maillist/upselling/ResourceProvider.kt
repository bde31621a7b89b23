/*
 * Wraps an application Context so callers can resolve string resources by id.
 */
package com.meltarix.portal.mail.maillist.upselling

import android.content.Context

class ResourceProvider(private val appContext: Context) {

    fun getString(resId: Int): String {
        return appContext.getString(resId)
    }
}
