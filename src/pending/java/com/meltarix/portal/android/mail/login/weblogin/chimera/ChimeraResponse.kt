/*
 * Common shape of a result sent back to the page, carrying its message.
 */
package com.meltarix.portal.android.mail.login.weblogin.chimera

import com.meltarix.portal.chimera.model.Message

sealed interface ChimeraResponse {
    val message: Message
}
