/*
 * Runs a welcome tour action identified by ActionId and suspends until its ActionResult is ready.
 */
package com.meltarix.portal.android.mail.welcometour.ports.activation

import com.meltarix.portal.android.mail.welcometour.domain.model.ActionId
import com.meltarix.portal.android.mail.welcometour.domain.model.ActionResult

interface ActivationPort {

    suspend fun execute(actionId: ActionId): ActionResult
}
