/*
 * Pairs each content constant with the fixed string held in its value.
 */
package com.meltarix.portal.android.mail.tracking2.model

@Suppress("EnumCheck")
enum class ContentName(val value: String) {
    DEBUG_MENU("debug-menu"),
    MAIL_DETAIL("maildetail"),
    MAIL_LIST("maillist"),
    ONBOARDING("onboarding")
}
