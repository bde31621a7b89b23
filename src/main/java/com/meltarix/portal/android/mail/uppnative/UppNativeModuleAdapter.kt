/*
 * Lets the host app receive crashes that the UPP native module catches and handles.
 */
package com.meltarix.portal.android.mail.uppnative

interface UppNativeModuleAdapter {
    fun submitHandledCrash(throwable: Throwable, description: String)
}
