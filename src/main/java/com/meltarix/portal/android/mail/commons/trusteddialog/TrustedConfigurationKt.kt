@file:JvmName("TrustedConfigurationKt")

package com.meltarix.portal.android.mail.commons.trusteddialog

import com.meltarix.portal.android.mail.commons.core.TrustedMail

/**
 * extension function to map [TrustedMail] from message body to [TrustedConfiguration]
 * @receiver  data class with trusted mail settings
 */
fun TrustedMail.createTrustedConfiguration(): TrustedConfiguration {
    // A null or empty seal uri turns the seal off and stores a null url, never an empty string.
    val hasNeededLegalInfo = !this.sealUri.isNullOrEmpty()
    val sealUrl = if (hasNeededLegalInfo) this.sealUri else null
    val shouldShowTrustedSeal = hasNeededLegalInfo

    val hasFilledBrandAvatarUri = !this.brandAvatarUri.isNullOrEmpty()
    val shouldShowBrandAvatar = hasFilledBrandAvatarUri

    // The brand avatar uri is passed even when empty; TrustedConfiguration rejects it through the
    // avatar flag.
    return TrustedConfiguration(shouldShowBrandAvatar, shouldShowTrustedSeal, sealUrl, brandAvatarUri)
}
