/*
 * A rejected result: the message for the page plus the error reported alongside it.
 */
package com.meltarix.portal.android.mail.login.weblogin.chimera

import com.meltarix.portal.chimera.model.Message

data class Rejected(
    override val message: Message,
    val error: Throwable
) : ChimeraResponse
