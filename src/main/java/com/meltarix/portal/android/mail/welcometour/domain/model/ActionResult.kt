/*
 * Outcome of an action: success, or an error carrying its Throwable.
 */
package com.meltarix.portal.android.mail.welcometour.domain.model

sealed interface ActionResult {
    data object Success : ActionResult
    data class Error(val error: Throwable) : ActionResult
}
