/*
 * Builds the content of the in-app purchase debug section: a version header, then a row with an
 * entry point dropdown and a button that hands the chosen entry point to the caller's action. The
 * selection lives in one remembered MutableState. The private helpers read and write that state,
 * so the dropdown value, the button's enabled flag and the click handler all see the same
 * selection.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.looksui.LooksTheme

private fun selectedEntryPointValue(selectedEntryPoint: MutableState<String?>): String? = selectedEntryPoint.value

private fun setSelectedEntryPoint(selectedEntryPoint: MutableState<String?>, value: String) {
    selectedEntryPoint.value = value
}

/**
 * Passes the current selection to the action without a null check. Only the button's enabled flag
 * keeps a click from sending null.
 */
private fun onButtonClick(action: (String?) -> Unit, selectedEntryPoint: MutableState<String?>) {
    action(selectedEntryPointValue(selectedEntryPoint))
}

// Content of the debug section: service version, entry point picker and a button to open it
internal fun InAppPurchaseDebugScreenInAppPurchaseDebugSectionClosure1x1(
    action: (String?) -> Unit,
): @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The state is remembered, so the selection survives recomposition. It starts as null,
        // which leaves the button disabled until an entry point is picked.
        val selectedEntryPoint = remember {
            mutableStateOf<String?>(null)
        }
        // The version is fetched from the library's IAP component each time this column
        // recomposes.
        val apiVersion = InAppPurchaseLibInitializer
            .iapComponent
            .provideApi().getEntryPointsVersion()
        Text(
            "IAP Facade Service, version: $apiVersion",
            color = MaterialTheme.colors.primary,
            fontFamily = FontFamily.SansSerif,
            fontWeight = FontWeight.Bold
        )
        Spacer(
            modifier = Modifier.size(10.dp)
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weight lets the dropdown take the row's leftover width after the spacer and the
            // button. The setter lambda is the only path by which a selection is written.
            DropdownSpinner(
                Modifier.weight(1f),
                selectedEntryPointValue(selectedEntryPoint),
                { value: String -> setSelectedEntryPoint(selectedEntryPoint, value) },
            )
            Spacer(
                modifier = Modifier.width(8.dp),
            )
            // For example, at start the value is null and the button is disabled. A value written
            // through the dropdown's setter triggers recomposition, and the button becomes
            // enabled.
            Button(
                onClick = { onButtonClick(action, selectedEntryPoint) },
                enabled = selectedEntryPointValue(selectedEntryPoint) != null,
                colors = ButtonDefaults.buttonColors(backgroundColor = LooksTheme.colors.primaryVariant),
                content = InAppPurchaseDebugScreenComposableSingletons.openEntryPointButtonContent
            )
        }
    }
}
