/*
 * Sealed result of a Chimera exchange, each carrying the Message it concerns.
 */
package com.meltarix.portal.android.mail.login.webauthentication.chimera

import com.meltarix.portal.chimera.model.Message

sealed interface ChimeraResponse {
    val message: Message
}
