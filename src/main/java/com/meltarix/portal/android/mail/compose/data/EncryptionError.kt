/*
 * Defines an enum type whose only constant is PREPARE_12.
 */
package com.meltarix.portal.android.mail.compose.data

enum class EncryptionError {
    PREPARE_12
}
