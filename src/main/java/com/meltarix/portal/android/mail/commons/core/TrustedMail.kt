/*
 * Read-only contract of nullable trust ids and image URIs that implementers supply.
 */
package com.meltarix.portal.android.mail.commons.core

interface TrustedMail {
    val trustedCheckId: String?
    val trustedLogoId: String?
    val brandAvatarUri: String?
    val sealUri: String?
}
