/*
 * Mail fields the repo reads for seal, logo id and logo URL.
 */
package com.meltarix.portal.android.mail.trusteddialog

interface TrustedMail {

    val trustedCheckId: String?

    val sealUri: String?

    val trustedLogoId: String?

    val trustedLogo: String?
}
