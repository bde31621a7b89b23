/*
 * A Resolution that carries a FallbackAction together with the handler for that action type.
 * handle passes the action and the context to the handler and returns the handler's result
 * unchanged.
 */
package com.meltarix.portal.android.mail.ana.channel

import android.content.Context

import com.meltarix.portal.android.mail.ana.action.FallbackAction
import com.meltarix.portal.android.mail.ana.fallback.FallbackActionHandler

public data class Fallback<F : FallbackAction>(
    val action: F,
    private val handler: FallbackActionHandler<F>,
) : Resolution {

    /**
     *  @return true when fallback was processed successfully, false otherwise
     */
    public fun handle(context: Context): Boolean = handler.handle(action, context)
}
