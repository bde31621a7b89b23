/*
 * Resolves string resource IDs to text through the Context given at construction.
 */
package com.meltarix.portal.android.mail.compose.helper

import android.content.Context

import androidx.annotation.StringRes

class StringProvider(private val context: Context) {
    fun getString(@StringRes resourceId: Int): String = context.getString(resourceId)
}
