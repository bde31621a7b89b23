/*
 * Builds a debug-menu Compose section that shows the in-app purchase API's entry-point version,
 * lets the user pick one entry point whose name contains "cloud", and hands that pick to a
 * caller-supplied action. InAppPurchaseDebugSection owns the selected value and passes it down to
 * DropdownSpinner. DropdownSpinner loads the filtered list once, preselects the first entry
 * through its callback, and reports later picks the same way. The button reads the shared
 * selection state only at click time. Both composables call
 * InAppPurchaseLibInitializer.iapComponent.provideApi(), one during composition and one inside an
 * effect.
 */
package com.meltarix.portal.android.onlinestorage.preferences.debugmenu

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.inapppurchase.InAppPurchaseLibInitializer
import com.meltarix.portal.android.looksui.LooksTheme

/**
 * Holds no selection of its own: the shown text comes from selectedEntryPoint, so a pick only
 * appears once the caller feeds the new value back through onOptionSelected.
 */
@Composable
internal fun DropdownSpinner(
    modifier: Modifier = Modifier,
    selectedEntryPoint: String?,
    onOptionSelected: (String) -> Unit,
) {
    // Null means the list is still loading, and an empty list means nothing matched; the when
    // below tells these two states apart.
    var entryPointsList by rememberSaveable { mutableStateOf<List<String>?>(null) }

    // Kept with plain remember rather than rememberSaveable, so the menu reopens closed after the
    // activity is recreated.
    var expanded by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once each time this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        val cloudEntryPoints =
            InAppPurchaseLibInitializer.iapComponent.provideApi()
                .getAllEntryPoints()
                .filter {
                    // The match ignores case, so "MyCloudStore" and "CLOUD_X" are kept while
                    // "storage" is dropped.
                    it.contains(
                        other = "cloud",
                        ignoreCase = true,
                    )
                }
        // Stores a list even when it is empty, which swaps the progress indicator for the "not
        // available" text. The preselect that follows replaces any value the caller already held
        // with the first entry.
        entryPointsList = cloudEntryPoints

        // Preselect the first available entry point
        cloudEntryPoints.firstOrNull()?.let { onOptionSelected(it) }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        when {
            // Must come before the isNullOrEmpty branch. That check is also true for null, so
            // swapping the two would show "not available" while the list is still loading.
            entryPointsList == null -> {
                CircularProgressIndicator(
                    modifier =
                        Modifier.align(Alignment.Center)
                            .padding(16.dp),
                )
            }

            entryPointsList.isNullOrEmpty() -> {
                Text(
                    "Entry points not available",
                    modifier = Modifier.padding(16.dp),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            else -> {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the text all the row width left after the icon. Tapping the
                    // text only opens the menu, while the icon toggles it open or closed.
                    Text(
                        selectedEntryPoint ?: "No Entry point selected",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        modifier =
                            Modifier.weight(1f)
                                .clickable { expanded = true }
                                .padding(16.dp),
                    )

                    ExposedDropdownMenuDefaults.TrailingIcon(
                        expanded = expanded,
                        onIconClick = { expanded = !expanded },
                    )
                }

                DropdownMenu(
                    expanded = expanded,
                    onDismissRequest = { expanded = false },
                ) {
                    // The branch guarantees a non-empty list here. Each item closes the menu first
                    // and then reports its value.
                    entryPointsList?.forEach {
                        DropdownMenuItem(
                            onClick = {
                                expanded = false
                                onOptionSelected(it)
                            },
                            content = InAppPurchaseDebugScreenDropdownSpinnerClosure2x3x1x2(it),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The action receives the current selection, which may be null before the spinner has preselected
 * an entry.
 */
@Composable
fun InAppPurchaseDebugSection(action: (String?) -> Unit) {
    LooksTheme {
        Surface {
            // Content of the debug section: service version, entry point picker and a button to
            // open it.
            Column(
                modifier = Modifier.padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Not saveable, so the selection is lost on recreation. DropdownSpinner's effect
                // then runs again and preselects the first entry.
                val selectedEntryPoint = remember {
                    mutableStateOf<String?>(null)
                }
                // Not cached, so getEntryPointsVersion is called again on every recomposition of
                // this Column.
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
                    // Passed positionally as modifier, current value and setter. The weight lets
                    // the spinner take the width that the button leaves free.
                    DropdownSpinner(
                        Modifier.weight(1f),
                        selectedEntryPoint.value,
                        { value: String -> selectedEntryPoint.value = value },
                    )
                    Spacer(
                        modifier = Modifier.width(8.dp),
                    )
                    // Enabled only once an entry point is picked, so the click never hands a null
                    // value to the action. The state is read at click time, so the action gets the
                    // latest selection.
                    Button(
                        onClick = { action(selectedEntryPoint.value) },
                        enabled = selectedEntryPoint.value != null,
                        colors = ButtonDefaults.buttonColors(backgroundColor = LooksTheme.colors.primaryVariant),
                        content = InAppPurchaseDebugScreenComposableSingletons.openEntryPointButtonContent
                    )
                }
            }
        }
    }
}

/**
 * All three previews render the real section, so they call the in-app purchase API just as the app
 * does.
 */
@Preview(name = "Light Mode")
@Preview(name = "Dark Mode", showBackground = true, uiMode = UI_MODE_NIGHT_YES)
@Preview(name = "Full Preview", showSystemUi = true)
@Composable
fun InAppPurchaseDebugSectionPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A no-op action, so pressing the button in a preview has no effect.
        InAppPurchaseDebugSection(action = {})
    }
}
