/*
 * Maps each ComposeIapEntryPoint to its in-app purchase EntryPoint; the exhaustive when turns any
 * new enum constant into a compile error until it is mapped here.
 */
@file:JvmName("ComposeIapEntryPointKt")

package com.meltarix.portal.android.mail.compose.data

import com.meltarix.portal.android.inapppurchase.entrypoint.EntryPoint

fun ComposeIapEntryPoint.toEntryPoint(): EntryPoint {
    return when (this) {
        ComposeIapEntryPoint.ATTACHMENT_SIZE -> EntryPoint.MAIL_COMPOSE_ATTACHMENT_SIZE
        ComposeIapEntryPoint.STORAGE_FULL -> EntryPoint.MAIL_COMPOSE_MAIL_STORAGE_FULL
    }
}
