/*
 * Builds the dropdown entries for choosing when mails expire, one item per ExpireTimeObject, each
 * labelled with its pretty string. Choosing an item closes the menu through the shared expanded
 * state and shows its label through selectedDate. It then passes the item's day count to
 * onDaySelected.
 */
package com.meltarix.portal.ui.foldermanagement.view

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.meltarix.portal.ui.foldermanagement.ExpireTimeObject

internal class DeleteMailsAfterViewDeleteMailsAfterViewClosure2x2x2(
    private val expireTimeObjects: List<ExpireTimeObject>,
    private val expanded: MutableState<Boolean>,
    private val selectedDate: MutableState<String>,
    private val onDaySelected: (Int) -> Unit
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(columnScope: ColumnScope) {
        expireTimeObjects.forEachIndexed { index, days ->
            DropdownMenuItem(onClick = {
                expanded.value = false
                selectedDate.value = expireTimeObjects[index].prettyPrintString
                onDaySelected(expireTimeObjects[index].days)
            }) {
                Text(text = days.prettyPrintString)
            }
        }
    }
}
