/*
 * Holds the trusted seal and avatar settings; the avatar logo is shown only when its flag is set
 * and the avatar URL is non-empty.
 */
package com.meltarix.portal.android.mail.commons.trusteddialog

data class TrustedConfiguration(
    private val showTrustedAvatar: Boolean = false,
    val shouldShowTrustedSeal: Boolean = false,
    val trustedSealUrl: String? = null,
    val trustedAvatarUrl: String? = null
) {

    fun shouldShowTrustedAvatarLogo(): Boolean {
        val isAvatarUrlFilled = !trustedAvatarUrl.isNullOrEmpty()
        return showTrustedAvatar && isAvatarUrlFilled
    }
}
