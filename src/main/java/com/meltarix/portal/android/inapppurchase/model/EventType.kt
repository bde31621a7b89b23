/*
 * Three event kinds, each paired with its lowercase string value.
 */
package com.meltarix.portal.android.inapppurchase.model

internal enum class EventType(val value: String) {
    Load("load"),
    Swipe("swipe"),
    Tap("tap")
}
