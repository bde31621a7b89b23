/*
 * Renders the drawer's account switcher as a column. A header row shows the current account and,
 * while the shared visibility state is true, one compact row follows for each other account. The
 * visibility flag lives in the caller's MutableState: tapping the header flips it here and then
 * reports the new value. Each row shows the account through AccountDetailCore, with an optional
 * coloured badge and a count.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme

/**
 * The drawer's account picker: the selected account (or the first) on top, tapping it opens or closes the list of
 * the other accounts; tapping one of them selects it, tapping the avatar opens its settings.
 */
@Composable
fun AccountPicker(
    accounts: List<AccountItem>,
    accountPickerVisibility: MutableState<Boolean>,
    onAccountPickerDismissed: (Boolean) -> Unit,
    onAccountSelected: (AccountItem) -> Unit,
    onAccountSettingSelected: (AccountItem) -> Unit,
) {
    // The current account is the first one flagged as selected, otherwise the first of the list;
    // with an empty list nothing is drawn at all.
    val selected = accounts.firstOrNull { it.isSelected } ?: accounts.firstOrNull() ?: return
    Column {
        // The flag is toggled before the callback, so onAccountPickerDismissed receives the new
        // state: true when the list has just opened, false when it has closed.
        Box(Modifier.clickable { accountPickerVisibility.value = !accountPickerVisibility.value; onAccountPickerDismissed(accountPickerVisibility.value) }.padding(horizontal = 16.dp)) {
            AccountRow(selected, compact = false) { onAccountSettingSelected(selected) }
        }
        if (accountPickerVisibility.value) {
            // Filtering is by identity, so only the header's own instance is left out; an equal
            // but distinct item would still be listed.
            accounts.filter { it !== selected }.forEach { item ->
                Box(Modifier.clickable { onAccountSelected(item) }.padding(horizontal = 16.dp)) {
                    AccountRow(item, compact = true) { onAccountSettingSelected(item) }
                }
            }
        }
    }
}

@Composable
private fun AccountRow(item: AccountItem, compact: Boolean, onAvatarClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.weight(1f)) {
            AccountDetailCore(
                fullname = item.fullName,
                mailAddress = item.email,
                compact = compact,
                avatarBadge = {
                    item.indicatorType.getComposeColor()?.let {
                        Box(Modifier.align(Alignment.TopEnd).size(8.dp).background(it, CircleShape))
                    }
                },
                onAvatarClick = onAvatarClick,
                avatarImageUri = item.avatarUri,
            )
        }
        // A count of zero or less shows no number.
        if (item.quantity > 0) {
            Text(item.quantity.toString(), style = LooksTheme.typography.caption, color = LooksTheme.colors.textColorSecondary)
        }
    }
}
