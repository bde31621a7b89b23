/*
 * Carries a Message as a ChimeraResponse through the overridden message property.
 */
package com.meltarix.portal.android.mail.login.webauthentication.chimera

import com.meltarix.portal.chimera.model.Message

/**
 * As a data class, equality and hashing compare only message.
 */
data class Resolved(
    override val message: Message
) : ChimeraResponse
