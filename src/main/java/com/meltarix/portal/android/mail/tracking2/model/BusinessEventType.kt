/*
 * Business event kinds mapped to the exact strings sent for them.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class BusinessEventType(val value: String) {
    BACKGROUND("background"),
    EXPOSE("expose"),
    FOREGROUND("foreground"),
    INITIALIZE("initialize"),
    /**
     * Only this value uses camelCase, while SCREEN_VIEW is all lowercase.
     */
    PAGE_VIEW("pageView"),
    SCREEN_VIEW("screenview"),
    SEND("send"),
    TECHNICAL_DEBUG("technical.debug"),
    TECHNICAL_EVENT("technical.event"),
    TIMING("timing"),
    UPDATE("update"),
    USER_ACTION("useraction")
}
