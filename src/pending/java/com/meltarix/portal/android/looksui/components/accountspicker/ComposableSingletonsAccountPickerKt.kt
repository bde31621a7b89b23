/*
 * Builds two sample setups of AccountPicker, each placed in a Surface. `lambda$_812528198` shows
 * three accounts with different indicator types, and `lambda$1863659834` shows one account with a
 * very long name and email. Both pass a remembered state that starts at true and a third callback
 * that does nothing. The selection and settings callbacks only write the account's fullName to the
 * debug log.
 */
package com.meltarix.portal.android.looksui.components.accountspicker

import android.util.Log
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.meltarix.portal.looksui.R

object `ComposableSingletons$AccountPickerKt` {
    internal val `lambda$_812528198`: @Composable () -> Unit = {
        Surface(content = `lambda$1691277566`)
    }

    /**
     * Holds one entry whose name and email are much longer than the others. It is built with the
     * named indicatorType argument and leaves out the Boolean that the three-entry list passes.
     */
    internal val `lambda$_821873802`: @Composable () -> Unit = {
        val accountItem: AccountItem = AccountItem(
            "Long Long Long Long Long Long Long Long Long Long Name",
            "longlonglonglonglonglonglonglonglonglong.name@mail.example",
            "1xdxdy",
            3001,
            indicatorType = IndicatorType.None
        )
        AccountPickerKt.AccountPicker(
            listOf(accountItem),
            remember { mutableStateOf(true) },
            {},
            {
                // This callback takes no parameter and always logs the captured accountItem, which
                // is the only entry in the list.
                Log.d("AccountInfoViewPreview", "The account selected is : " + accountItem.fullName)
            },
            {
                // The same captured entry is logged here, whichever account the picker reports.
                Log.d("AccountInfoViewPreview", "Launch account settings activity for : " + accountItem.fullName)
            }
        )
    }

    /**
     * Covers the AlertCenter, None and FlexibleUpdate indicator types, and only the last one takes
     * a color resource id. The third name and email contain a non-ASCII character.
     */
    internal val `lambda$1691277566`: @Composable () -> Unit = {
        val list: List<AccountItem> = listOf(
            AccountItem(
                "Alice Example",
                "alice.example@mail.example",
                "1xdxdy",
                31,
                true,
                IndicatorType.AlertCenter
            ), AccountItem(
                "Bob Example",
                "bob.example@mail.example",
                "2xdxdy",
                25,
                false,
                IndicatorType.None
            ), AccountItem(
                "Carla Schön", "carla.schön@mail.example", "123dsa", 27, false, IndicatorType.FlexibleUpdate(R.color.design_default_color_primary_dark)
            )
        )
        AccountPickerKt.AccountPicker(
            list,
            remember { mutableStateOf(true) },
            {},
            { accountItem ->
                Log.d("AccountInfoViewPreview", "The account selected is : " + accountItem.fullName)
            },
            { accountItem ->
                Log.d("AccountInfoViewPreview", "Launch account settings activity for : " + accountItem.fullName)
            }
        )
    }

    /**
     * As in the wrapper above, the referenced lambda is read only when this one runs, so it does
     * not depend on declaration order.
     */
    internal val `lambda$1863659834`: @Composable () -> Unit = {
        Surface(content = `lambda$_821873802`)
    }
}
