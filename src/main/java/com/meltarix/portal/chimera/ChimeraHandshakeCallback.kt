package com.meltarix.portal.chimera

/**
 * Denotes callback for Chimera Handshake result.
 */
interface ChimeraHandshakeCallback {

    /**
     * Gets triggered when the handshake failed.
     */
    fun onHandshakeFailed()

    /**
     * Gets triggered when the handshake succeeded.
     */
    fun onHandshakeSucceed()

}
