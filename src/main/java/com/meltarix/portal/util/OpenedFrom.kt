/*
 * Maps integer codes to the place a screen was opened from.
 */
package com.meltarix.portal.util

enum class OpenedFrom(val value: Int) {
    MAIL_LIST(1),
    SHOPPING(11),
    SEARCH(1023),
    WIDGET(1024),
    NOTIFICATION(1025),
    UNKNOWN(-1);

    companion object {
        @JvmStatic
        fun getOpenedFromByValue(value: Int) = when(value) {
            MAIL_LIST.value -> MAIL_LIST
            SHOPPING.value -> SHOPPING
            SEARCH.value -> SEARCH
            WIDGET.value -> WIDGET
            NOTIFICATION.value -> NOTIFICATION
            else -> UNKNOWN
        }
    }
}
