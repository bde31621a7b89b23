/*
 * Interaction kinds, each paired with a lowercase string that feeds the tracking library's
 * EventType.
 */
package com.meltarix.portal.apps.android.core.analytics.model

enum class AnalyticsInteractionType(
    val type: String
) {
    Load("load"),
    Tap("tap"),
    Touch("touch"),
    LongPress("longpress"),
    DragStart("dragstart"),
    Drop("drop"),
    Foreground("foreground"),
    Swipe("swipe")
}
