/*
 * Carries the data for one account in the account picker, including a count, its selection state
 * and an optional avatar.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import android.net.Uri

data class AccountItem(
    val fullName: String,
    val email: String,
    val accountUuid: String,
    val quantity: Int = 0,
    val isSelected: Boolean = false,
    val indicatorType: IndicatorType,
    val avatarUri: Uri? = null,
)
