package com.meltarix.portal.android.mail.trusteddialog

/**
 * What the trusted-sender dialog shows for one mail: the avatar, the sender-name logo and the seal.
 */
data class TrustedConfiguration(
    val shouldShowTrustedAvatarLogo: Boolean = false,
    val shouldShowTrustedSenderNameLogo: Boolean = false,
    val shouldShowTrustedSeal: Boolean = false,
    val trustedSealUrl: String? = null,
    val trustedAvatarUrl: String? = null,
    val trustedSenderNameLogoUrl: String? = null,
)
