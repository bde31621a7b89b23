/*
 * Compose-screen reasons for opening in-app purchase, mapped to EntryPoint by toEntryPoint.
 */
package com.meltarix.portal.android.mail.compose.data

enum class ComposeIapEntryPoint {
    ATTACHMENT_SIZE,
    STORAGE_FULL,
}
