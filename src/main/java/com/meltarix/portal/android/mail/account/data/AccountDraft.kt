/*
 * Immutable value produced by AccountBuilder; equality compares all four fields.
 */
package com.meltarix.portal.android.mail.account.data

data class AccountDraft(
    val uuid: String,
    val email: String,
    val brand: AccountBrand,
    val canUseContactSync: Boolean
)
