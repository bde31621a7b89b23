package com.meltarix.portal.android.lib.moduleintegrator.module

import android.content.Intent

/**
 * Module will implement what it does with push messages.
 */
interface Push {

    /** Indicate whether FCM push should be supported. */
    val isFCMRequired: Boolean

    /**
     * The string representation of what kind of push messages this push implementation supports.
     */
    val supportedFCMType: String

    /**
     * Provide a concrete implementation of how push messages are handled, given that this module has registered for
     * the message type.
     *
     * @param intent The push [Intent] associated with the given FCM message type.
     */
    fun handlePushMessage(intent: Intent)

    /**
     * Module can register itself to the hosting so that it could receive updates of the FCM token relevant (registered) to it.
     *
     * @param token The FCM push token.
     */
    fun registerPush(token: String)
}
