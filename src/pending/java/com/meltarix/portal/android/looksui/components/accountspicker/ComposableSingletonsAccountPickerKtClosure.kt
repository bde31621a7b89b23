/*
 * Shows an AccountPicker over three fixed sample accounts, with its visibility held in remembered
 * state that starts as true. As a Function2 over Composer and an Int of change flags, the object
 * can stand wherever such a composable function value is expected. Dismissing does nothing, and
 * picking an account or its settings only logs that account's fullName.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.meltarix.portal.looksui.R

internal object ComposableSingletonsAccountPickerKtClosure : Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The items differ in indicator (AlertCenter, None, and FlexibleUpdate carrying a color
        // resource id), and only the first passes true.
        val accountList = listOf(
            AccountItem(
                "Clara Weiss",
                "clara.weiss@mail.example",
                "1xdxdy",
                31,
                true,
                IndicatorType.AlertCenter
            ),
            AccountItem(
                "Tom Becker",
                "tom.becker@mail.example",
                "2xdxdy",
                25,
                false,
                IndicatorType.None
            ),
            AccountItem(
                "Lena M\u00fcller",
                "lena.m\u00fcller@mail.example",
                "123dsa",
                27,
                false,
                IndicatorType.FlexibleUpdate(R.color.design_default_color_primary_dark)
            )
        )
        // remember keeps one MutableState across recompositions, so a change AccountPicker makes
        // to it is not reset to true.
        val shouldShowDrawer = remember {
            mutableStateOf(true)
        }
        AccountPicker(
            accounts = accountList,
            accountPickerVisibility = shouldShowDrawer,
            onAccountPickerDismissed = {},
            onAccountSelected = {
                Log.d("AccountInfoViewPreview", "The account selected is : ${it.fullName}")
            },
            onAccountSettingSelected = {
                Log.d(
                    "AccountInfoViewPreview",
                    "Launch account settings activity for : ${it.fullName}"
                )
            }
        )
    }
}
