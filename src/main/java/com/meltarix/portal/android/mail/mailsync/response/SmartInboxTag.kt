package com.meltarix.portal.android.mail.mailsync.response

/**
 * Smart inbox categories as the mail service tags mails with them (mail.attribute.tags) and as
 * the program asks for them in folder conditions.
 */
enum class SmartInboxTag(val value: String) {
    IMPORTANT("important"),
    SOCIAL_MEDIA("socialmedia"),
    DATING("dating"),
    NEWSLETTER("newsletter"),
    SHOPPING("shopping"),
}
