/*
 * Screen a message targets; ANYWHERE matches every subscriber's location when filtering.
 */
package com.meltarix.portal.event.stream

enum class AppMessageLocation {
    ANYWHERE,
    AUTHENTICATION,
    MAIL_LIST,
    MAIL_COMPOSE,
    MAIL_DETAIL,
    MAIL_SENT,
    FOLDER_MANAGEMENT,
    MY_ORDERS
}
