/*
 * Defines the outbox database name as a constant visible only within this module.
 */
@file:JvmName("OutboxDatabaseKt")

package com.meltarix.portal.android.mail.outboxsync

internal const val DATABASE_NAME: String = "outbox"
