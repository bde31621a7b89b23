package com.meltarix.portal.navigationDrawer.data

import android.net.Uri
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.navigationDrawer.viewmodel.AccountUuidIndicators
import com.meltarix.portal.android.looksui.components.accountspicker.IndicatorType

/**
 * An account as the drawer's account list shows it.
 */
data class DrawerAccountRepresentation(
    val accountID: Long,
    val accountUuid: String,
    val name: String,
    val email: String,
    val unreadCount: Int,
    val isSelected: Boolean = false,
    val avatarUri: Uri? = null,
)

/**
 * An account with the count of its unread mails.
 */
data class AccountWithUnreadCount(
    val accountId: Long,
    val accountUuid: String,
    val name: String,
    val email: String,
    val unreadCount: Int,
)

fun AccountWithUnreadCount.toDrawerAccountRepresentation(selectedAccountId: Long, avatarUri: Uri? = null) =
    DrawerAccountRepresentation(
        accountID = accountId,
        accountUuid = accountUuid,
        name = name,
        email = email,
        unreadCount = unreadCount,
        isSelected = accountId == selectedAccountId,
        avatarUri = avatarUri,
    )

/**
 * The account picker's item; the indicator is the one [indicators] holds for this account, if any.
 */
fun DrawerAccountRepresentation.toAccountItem(indicators: List<AccountUuidIndicators>, avatarUri: Uri?) = AccountItem(
    fullName = name,
    email = email,
    accountUuid = accountUuid,
    quantity = unreadCount,
    isSelected = isSelected,
    indicatorType = indicators.firstOrNull { it.accountUuid == accountUuid }?.indicatorType ?: IndicatorType.None,
    avatarUri = avatarUri ?: this.avatarUri,
)
