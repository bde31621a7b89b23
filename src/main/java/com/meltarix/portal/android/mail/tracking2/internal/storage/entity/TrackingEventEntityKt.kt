/*
 * Table name shared by the tracking event Room entity.
 */
package com.meltarix.portal.android.mail.tracking2.internal.storage.entity

const val TABLE_NAME_TRACKING_EVENT = "tracking_events"
