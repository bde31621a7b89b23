/*
 * Failed Chimera outcome that keeps the Message together with the Throwable explaining the
 * rejection.
 */
package com.meltarix.portal.android.mail.login.webauthentication.chimera

import com.meltarix.portal.chimera.model.Message

data class Rejected(override val message: Message, val error: Throwable) : ChimeraResponse
