/*
 * Kinds of user interaction, each carrying the exact string that unwrap later puts into an
 * EventType.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class AnalyticsInteractionType(val type: String) {
    Load("load"),
    Tap("tap"),
    Touch("touch"),
    LongPress("longpress"),
    DragStart("dragstart"),
    Drop("drop"),
    Foreground("foreground"),
    Swipe("swipe")
}
