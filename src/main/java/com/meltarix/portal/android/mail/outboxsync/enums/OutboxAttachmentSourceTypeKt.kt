/*
 * Integer codes behind each OutboxAttachmentSourceType entry, visible to Java under this class
 * name.
 */
@file:JvmName("OutboxAttachmentSourceTypeKt")

package com.meltarix.portal.android.mail.outboxsync.enums

const val SOURCE_TYPE_LOCAL_FILESYSTEM_VALUE = 0

const val SOURCE_TYPE_SMART_DRIVE_VALUE = 1

const val SOURCE_TYPE_FORWARDED_VALUE = 2
