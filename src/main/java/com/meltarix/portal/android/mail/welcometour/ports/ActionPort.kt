/*
 * Declares a port whose suspend `execute` call runs an action by id and returns its result.
 */
package com.meltarix.portal.android.mail.welcometour.ports

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionResult

interface ActionPort {
    suspend fun execute(actionId: ActionId): ActionResult
}
