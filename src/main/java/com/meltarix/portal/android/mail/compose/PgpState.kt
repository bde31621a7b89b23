package com.meltarix.portal.android.mail.compose

class PgpState {

    /**
     * Starts enabled; only setCanEncrypt can turn it off, and never back on.
     */
    private var canEncrypt = true

    fun canEncrypt(): Boolean = canEncrypt

    // Once encryption is disabled it stays disabled
    fun setCanEncrypt(canEnablePgp: Boolean) {
        // Once false, later calls are ignored, so a true argument cannot re-enable encryption.
        if (canEncrypt) {
            canEncrypt = canEnablePgp
        }
    }
}
