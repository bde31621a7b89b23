/*
 * Passes each handled crash reported through the UppNativeModuleAdapter interface to the injected
 * CrashManager, with the throwable and description unchanged.
 */
package com.meltarix.portal.uppnative

import com.meltarix.portal.android.mail.uppnative.UppNativeModuleAdapter
import com.meltarix.portal.trackingcrashes.CrashManager

class UppNativeAdapter(private val crashManager: CrashManager) :
    UppNativeModuleAdapter {

    override fun submitHandledCrash(throwable: Throwable, description: String) {
        return crashManager.submitHandledCrash(throwable, description)
    }
}
