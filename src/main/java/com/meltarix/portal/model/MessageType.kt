/*
 * Maps message and ad type strings to enum values. The parsers match case-insensitively and fall
 * back to UNKNOWN, while the is* checks compare exactly.
 */
package com.meltarix.portal.model

enum class MessageType(val text: String) {
    EMAIL_AD("emailAd"),
    EMAIL_NEWS("emailNews"),
    EMAIL("email"),
    CHROMETAB("browser"),
    EXTERNAL_BROWSER("external_browser"),
    GOOGLE("google"),
    META("meta"),
    LEADGEN("UPP"),
    PREMIUM("premium"),
    UNKNOWN("unknown"),
    ;

    companion object {

        fun fromString(text: String?): MessageType {
            // Null or unmatched text gives UNKNOWN, because equals with ignoreCase is false for
            // null.
            return entries.firstOrNull { it.text.equals(text, true) } ?: UNKNOWN
        }

        /**
         * Null or empty gives EMAIL_AD, and "Email" also maps to EMAIL_AD. "BROWSER" with
         * openInApp false gives EXTERNAL_BROWSER.
         */
        fun fromInboxAdResponse(type: String?, openInApp: Boolean = true): MessageType {
            if (type.isNullOrEmpty()) return EMAIL_AD

            return entries.firstOrNull {
                type.equals(it.text, true)
            }?.run {
                if (this == EMAIL) EMAIL_AD

                else if (this == CHROMETAB && !openInApp) EXTERNAL_BROWSER

                else this

            } ?: UNKNOWN
        }

        /**
         * This is an exact, case-sensitive match, so "Email" returns false here even though
         * fromString accepts it.
         */
        fun isEmail(type: String): Boolean {
            return EMAIL.text == type
        }

        fun isInboxAd(type: String): Boolean {
            // Accepts the text of five inbox ad types, but not "email" itself.
            return EMAIL_AD.text == type || CHROMETAB.text == type || LEADGEN.text == type || PREMIUM.text == type || EXTERNAL_BROWSER.text == type
        }

        fun isGoogleAd(type: String): Boolean {
            return GOOGLE.text == type
        }

        fun isMetaAd(type: String): Boolean {
            return META.text == type
        }

        fun isNews(type: String): Boolean {
            return EMAIL_NEWS.text == type
        }

        fun isPremium(type: String): Boolean {
            return PREMIUM.text == type
        }
    }
}
