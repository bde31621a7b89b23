package com.meltarix.portal.android.mail.commons.util

/**
 * Enum used for the event sources and also as model for domain layer.
 *
 * @param value input value
 */
enum class OpenedFrom(val value: Int) {
    /**
     * These codes must stay unique, since getOpenedFromByValue returns the first match.
     */
    MAIL_LIST(0x0001),
    SHOPPING(0x000B),
    SEARCH(0x03FF),
    SMART_SEARCH(0x0043),
    WIDGET(0x0400),
    NOTIFICATION(0x0401),
    NEWSLETTER_WEBVIEW(0x0402),
    /**
     * Fallback for any value not listed above.
     */
    UNKNOWN(-1),
    ;

    companion object {
        /**
         * Converts a value to a OpenedFrom object.
         *
         * @param value used for matching with one of the [OpenedFrom] values.
         * @return [OpenedFrom] when [value] is matching or [UNKNOWN] otherwise.
         */
        @JvmStatic
        fun getOpenedFromByValue(value: Int): OpenedFrom = when {
            value == MAIL_LIST.value -> MAIL_LIST
            value == SHOPPING.value -> SHOPPING
            value == SEARCH.value -> SEARCH
            value == SMART_SEARCH.value -> SMART_SEARCH
            value == WIDGET.value -> WIDGET
            value == NOTIFICATION.value -> NOTIFICATION
            value == NEWSLETTER_WEBVIEW.value -> NEWSLETTER_WEBVIEW
            else -> UNKNOWN
        }
    }
}
