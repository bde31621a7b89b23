/*
 * Shows a card with a title, a divider and a scrolling list of debug users grouped by category,
 * packaged as a composable lambda object. When invoked, it builds the card and hands each
 * category's name and users, along with the same brand value and selection callback, to a separate
 * composable class that draws that category's item.
 */
package com.meltarix.portal.android.mail.login.developerdialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginData

/**
 * Captured values are read on each invocation; the list shows categories in the map's own
 * iteration order.
 */
internal class DeveloperDialogComposableDeveloperDialogComposableClosure1x1(
    private val categorizedUsers: Map<String, List<DebugUser>>,
    private val appBrand: Int,
    private val onUserSelected: (LoginData.Test) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Fills the width but leaves 40dp above and below the card.
        Card(modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(modifier = Modifier.padding(all = 8.dp), text = stringResource(R.string.developer_dialog_title), style = LooksTheme.typography.h6)
                Divider()
                // The content description lets tests and accessibility tools find the list. Map
                // keys are unique, so the item keys built from them never collide, as LazyColumn
                // requires.
                LazyColumn(modifier = Modifier.semantics { this.contentDescription = "developer dialog lazy column" }) {
                    // one item per user category, keyed by the category name
                    categorizedUsers.forEach { entry ->
                        item(key = entry.key, content = DeveloperDialogComposableDeveloperDialogComposableClosure1x1x1x1x2x1x1x1(entry.key, entry.value, appBrand, onUserSelected))
                    }
                }
            }
        }
    }
}
