/*
 * Draws a small picker for how long mail is kept before it is deleted. It shows a title, a fixed
 * description, and a bordered row with the current choice, with a dropdown listing every
 * ExpireTimeObject. Tapping the row flips a saveable expanded flag that the DropdownMenu reads.
 * Picking an item closes the menu, changes the shown label and passes that item's days value to
 * onSelected. The label lives in local saveable state seeded once from selectedIndex, so a later
 * call with a different selectedIndex leaves it unchanged.
 */
package com.meltarix.portal.ui.foldermanagement.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.ProvideLocalContentColor
import com.meltarix.portal.mail.R
import com.meltarix.portal.ui.foldermanagement.ExpireTimeObject

/**
 * Wraps content in LooksTheme and sets the local content color to the theme's onBackground, so
 * Text and Image children use it unless they set their own color.
 */
@Composable
fun DeleteMailAfterViewTheme(content: @Composable () -> Unit) {
    LooksTheme {
        ProvideLocalContentColor(
            color = LooksTheme.colors.onBackground,
            content = content,
        )
    }
}

@Composable
internal fun DeleteMailsAfterView(
    title: String,
    list: List<ExpireTimeObject>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit = {},
) {
    // Kept with rememberSaveable so an open menu stays open across configuration changes. Only the
    // row click, the dismiss callback and an item click write it.
    val onExpanded: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    // Stores the label string, not the index. A selectedIndex outside 0 until list.size, or an
    // empty list, throws here on first composition. In the preview, selectedIndex 1 gives "1 day".
    val selectedOptionId = rememberSaveable { mutableStateOf(list[selectedIndex].prettyPrintString) }
    // The outer Box is 200dp wide and lets the dropdown's Box sit over the same area as the
    // Column. The Column takes the full width and a fixed 150dp height.
    Box(modifier = Modifier.width(200.dp), contentAlignment = Alignment.BottomEnd) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(height = 150.dp)
                .padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LooksTheme.typography.subtitle1,
            )
            Text(
                text = stringResource(R.string.folder_management_bottom_sheet_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, end = 0.dp, top = 4.dp, bottom = 0.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = LooksTheme.typography.subtitle2,
            )

            Row(
                modifier = Modifier
                    .padding(start = 0.dp, end = 0.dp, top = 8.dp, bottom = 0.dp)
                    .height(height = 50.dp)
                    .width(width = 150.dp)
                    .border(
                        BorderStroke(width = 2.dp, color = Color.Black.copy(ContentAlpha.disabled)),
                        RoundedCornerShape(5.dp),
                    )
                    .clickable {
                        // Toggling, not setting, means a second tap on the row closes a menu that
                        // is already open.
                        onExpanded.value = !onExpanded.value
                    },
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val iconStart = painterResource(id = R.drawable.ic_folder_management_change_expire_days)
                Image(
                    painter = iconStart,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                )
                Text(
                    text = selectedOptionId.value,
                    modifier = Modifier
                        .width(width = 80.dp)
                        .align(Alignment.CenterVertically),
                    textAlign = TextAlign.Center,
                    style = LooksTheme.typography.subtitle2,
                )
                val iconEnd = painterResource(id = R.drawable.ic_arrow_down)
                Image(
                    painter = iconEnd,
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp),
                )
            }
        }
        // This narrower Box is the anchor the DropdownMenu positions itself against, so its width
        // and TopStart alignment set where the menu appears.
        Box(
            modifier = Modifier.width(width = 165.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            // onDismissRequest closes the menu on an outside tap or back press without changing
            // the selection or calling onSelected.
            DropdownMenu(
                expanded = onExpanded.value,
                onDismissRequest = {
                    onExpanded.value = false
                },
                modifier = Modifier.width(width = 150.dp),
            ) {
                // Each click reports the option's days rather than its position, so onSelected(0)
                // means the "Never Delete" entry in the preview, not index 0. Choosing the option
                // that is already shown still calls onSelected.
                list.forEachIndexed { index, option ->
                    DropdownMenuItem(
                        onClick = {
                            onExpanded.value = false
                            selectedOptionId.value = list[index].prettyPrintString
                            onSelected(list[index].days)
                        },
                        content = {
                            Text(text = option.prettyPrintString)
                        },
                    )
                }
            }
        }
    }
}

/**
 * Uses the default no-op onSelected, so picking an item only updates the local label and closes
 * the menu.
 */
@Preview
@Composable
internal fun DeleteMailsAfterViewPreview() {
    DeleteMailAfterViewTheme {
        DeleteMailsAfterView(
            stringResource(id = R.string.setting_cleanup_allfolders),
            list = listOf(ExpireTimeObject(0, "Never Delete"), ExpireTimeObject(1, "1 day")),
            selectedIndex = 1,
        )
    }
}
