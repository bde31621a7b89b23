/*
 * Holds the "SecurityFlow" key shared by security verification code.
 */
package com.meltarix.portal.android.securityverification

object SecurityVerificationConstants {
    const val SECURITY_FLOW: String = "SecurityFlow"
}
