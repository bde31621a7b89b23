/*
 * Looks up string resources by id through an injected Android Context.
 */
package com.meltarix.portal.android.mail.compose.draft.wrapper

import android.content.Context
import javax.inject.Inject

class ResourceWrapper @Inject constructor(private val context: Context) {

    fun getString(resId: Int): String = context.getString(resId)
}
