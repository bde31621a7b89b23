/*
 * Holds string constants for placement parameters: section names built from a shared prefix, plus
 * tag ids and a list category.
 */
package com.meltarix.portal.android.mail.advertising.domain.model.placement

object AditionPlacements {

    /**
     * Every SECTION_ value starts with this prefix, for example SECTION_INBOX is "app_and/inbox",
     * so changing it changes all of them.
     */
    const val SECTION_PREFIX = "app_and/"
    const val SECTION_INBOX = "${SECTION_PREFIX}inbox"
    const val SECTION_UNIFIED = "${SECTION_PREFIX}unified"
    const val SECTION_SENT = "${SECTION_PREFIX}sent"
    const val SECTION_OUTBOX = "${SECTION_PREFIX}outbox"
    const val SECTION_DRAFT = "${SECTION_PREFIX}drafts"
    const val SECTION_MAIL_VIEW = "${SECTION_PREFIX}mail"
    const val SECTION_UNKNOWN = "${SECTION_PREFIX}unknown"
    const val SECTION_CUSTOM = "${SECTION_PREFIX}custom"
    const val TAGID_INLINE = "inline"
    const val TAGID_INTERSTITIAL = "interstitial"
    const val TAGID_TOP = "top"
    const val CATEGORY_LIST = "list"

}
