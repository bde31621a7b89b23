package com.meltarix.portal.android.mail.esim.abstraction

import android.content.Context
import android.telephony.euicc.EuiccManager

/**
 * Wrapper class for the framework class [EuiccManager].
 */
class EuiccManagerWrapper(private val context: Context) {

    /**
     * Checks if embedded SIM is enabled
     */
    fun isEuiccEnabled(): Boolean {
        // The safe cast gives null when the service is absent or not an EuiccManager, and a
        // missing eUICC then reads as disabled.
        val euiccManager: EuiccManager? =
            context.getSystemService(Context.EUICC_SERVICE) as? EuiccManager
        return euiccManager?.isEnabled ?: false
    }
}
