/*
 * Lists subscription kinds, each paired with a string form in stringType.
 */
package com.meltarix.portal.news.push

enum class SubscriptionType(val stringType: String) {
    NOTIFICATION("NOTIFICATION"),
    NEWS_BADGE("NEWS_BADGE"),
    NOT_SUBSCRIBED("");

}
