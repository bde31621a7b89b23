/*
 * Renders an account picker above a thin divider in a column, as a composable function object
 * built from the fragment's account list and a shared expansion state. The picker's callbacks lead
 * back into the fragment: expansion changes go to its state manager and the shared state, a chosen
 * account's UUID goes to the account manager, and an info request opens the account info screen.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksContentAlpha
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.accountspicker.AccountItem
import com.meltarix.portal.android.looksui.components.accountspicker.AccountPicker
import com.meltarix.portal.android.onlinestorage.activity.AccountInfoActivity
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId

internal class NavigationDrawerFragmentUpdateAccountPickerClosure1x1(
    private val accountItems: List<AccountItem>,
    private val expandedAccountPickerState: MutableState<Boolean>,
    private val fragment: NavigationDrawerFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column {
            AccountPicker(
                accountItems,
                expandedAccountPickerState,
                {
                    fragment.accountPickerStateManager.setExpanded(it)
                    // The same state object is passed to the picker, so this write updates what
                    // the picker shows.
                    expandedAccountPickerState.value = it
                },
                {
                    fragment.onlineStorageAccountManager.selectAccount(AccountId(it.accountUuid))
                },
                {
                    // requireActivity throws if the fragment is detached when this callback runs.
                    AccountInfoActivity.openActivity(fragment.requireActivity(), AccountId(it.accountUuid))
                }
            )
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = LooksTheme.colors.onSurface.copy(alpha = LooksContentAlpha.disabled),
                thickness = 1.dp
            )
        }
    }
}
