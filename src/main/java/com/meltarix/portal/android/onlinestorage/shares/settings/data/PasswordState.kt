package com.meltarix.portal.android.onlinestorage.shares.settings.data

/**
 * @property hasPassword If an existing password for the Share is set.
 * @property isPasswordMandatory If Password is mandatory for the given Share. Example: sharing with permission "can edit" requires a password.
 * @property showInputDialog If user requested to enable/modify a password and we should show it in Dialog.
 */
data class PasswordState(
    val hasPassword: Boolean,
    val isPasswordMandatory: Boolean,
    val showInputDialog: Boolean,
    val errorState: PasswordErrorState?
)
