package com.meltarix.portal.android.onlinestorage.preferences.debugmenu

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of a single dropdown menu item showing the given option
internal fun InAppPurchaseDebugScreenDropdownSpinnerClosure2x3x1x2(option: String): @Composable RowScope.() -> Unit = {
    Text(text = option)
}
