/*
 * Contract for carrying out one kind of fallback action with a context, returning true on success.
 */
package com.meltarix.portal.android.mail.ana.fallback

import android.content.Context
import com.meltarix.portal.android.mail.ana.action.FallbackAction

interface FallbackActionHandler<F : FallbackAction> {
    fun handle(
        action: F,
        context: Context,
    ): Boolean
}
