/*
 * Defines three constants naming kinds of tracked mail events: view, click, delete.
 */
package com.meltarix.portal.android.mail.tracking

enum class TrackerType {
    VIEW,
    CLICK,
    DELETE
}
