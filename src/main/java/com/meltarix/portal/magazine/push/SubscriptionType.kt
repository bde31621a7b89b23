/*
 * Lists the push subscription kinds, each paired with its own string value.
 */
package com.meltarix.portal.magazine.push

enum class SubscriptionType(val stringType: String) {
    NOTIFICATION("NOTIFICATION"),
    NEWS_BADGE("NEWS_BADGE"),
    NOT_SUBSCRIBED(""),
}
