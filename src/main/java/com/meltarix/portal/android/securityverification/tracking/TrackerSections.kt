/*
 * Constant uivariant tracking labels; SecuritySubtype.trackingLabel returns one of them based on
 * subtype and initiating source.
 */
package com.meltarix.portal.android.securityverification.tracking

object TrackerSections {
    const val LABEL_UI_VARIANT_SUSPICIOUS_LOGIN = "uivariant=generic_push"
    const val LABEL_UI_VARIANT_LOGIN_VERIFICATION_WITH_PUSH = "uivariant=unknownDevice_push"
    const val LABEL_UI_VARIANT_LOGIN_VERIFICATION_WITH_PROMPT = "uivariant=unknownDevice_prompt"
}
