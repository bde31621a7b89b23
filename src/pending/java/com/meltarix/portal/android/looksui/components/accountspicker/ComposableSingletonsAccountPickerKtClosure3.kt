/*
 * Shows an AccountPicker holding one account with a very long name and email, with its visibility
 * held in remembered state that starts as true. Dismissing does nothing, and both selection
 * callbacks only write a debug log line.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

internal object ComposableSingletonsAccountPickerKtClosure3 : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // indicatorType is passed by name, so the parameter between 3001 and it takes its declared
        // default.
        val oneAccount = AccountItem(
            "Long Long Long Long Long Long Long Long Long Long Name",
            "longlonglonglonglonglonglonglonglonglong.name@mail.example",
            "1xdxdy",
            3001,
            indicatorType = IndicatorType.None
        )
        val accountList = listOf(oneAccount)
        val shouldShowDrawer = remember {
            mutableStateOf(true)
        }
        // The callbacks ignore their argument and log oneAccount, which they capture from the
        // enclosing scope.
        AccountPicker(
            accounts = accountList,
            accountPickerVisibility = shouldShowDrawer,
            onAccountPickerDismissed = {},
            onAccountSelected = {
                Log.d("AccountInfoViewPreview", "The account selected is : ${oneAccount.fullName}")
            },
            onAccountSettingSelected = {
                Log.d(
                    "AccountInfoViewPreview",
                    "Launch account settings activity for : ${oneAccount.fullName}"
                )
            }
        )
    }
}
