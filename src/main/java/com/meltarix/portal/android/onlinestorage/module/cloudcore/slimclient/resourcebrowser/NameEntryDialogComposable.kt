/*
 * Shows a modal dialog that stacks three caller-supplied slots, title, supporting text and custom
 * content, top to bottom on a themed surface. NameEntryDialog only wraps Dialog and passes
 * dismissal to the caller. NameEntryDialogContent draws the Surface with shape and colors taken
 * from MaterialTheme, then a padded Column in which each slot gets its own text style and content
 * alpha. Padding and spacing defaults come from the file-level Dp constants.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.slimclient.resourcebrowser

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview_brand

// Dialog with a title, a supporting text and custom content below them
@Composable
fun NameEntryDialog(
    onDismissRequest: () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // Dialog only reports dismissal through onDismissRequest, so the caller must stop composing
    // NameEntryDialog to actually close it.
    Dialog(onDismissRequest = onDismissRequest) {
        // The modifier reaches the Surface inside the dialog window, not the window itself.
        NameEntryDialogContent(
            content = content,
            title = title,
            text = text,
            modifier = modifier
        )
    }
}

@Composable
private fun NameEntryDialogContent(
    content: @Composable () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    padding: Dp = DefaultContentPadding,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(DefaultSpacePadding),
    shape: Shape = MaterialTheme.shapes.medium,
    backgroundColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(backgroundColor)
) {
    // With the default surface background, contentColorFor gives the theme's matching onSurface
    // color to all three slots.
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor
    ) {
        // spacedBy adds 16 dp only between slots, so three slots get two gaps; the outer 16 dp
        // edge comes from padding.
        Column(modifier = Modifier.padding(padding), verticalArrangement = verticalArrangement, horizontalAlignment = Alignment.Start) {
            // Scoping the high alpha to the title keeps it from leaking into the text or content
            // slots.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
                ProvideTextStyle(MaterialTheme.typography.subtitle1, content = title)
            }
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                ProvideTextStyle(MaterialTheme.typography.body2, content = text)
            }
            // Custom content gets no text style or alpha override and inherits the Surface
            // defaults.
            content()
        }
    }
}

private val DefaultContentPadding = 16.dp
private val DefaultSpacePadding = 16.dp
internal val DefaultSupportingTextPadding = 16.dp
internal val DefaultSupportingTextTopPadding = 4.dp

@Preview
@Composable
private fun NameEntryDialogPreview(){
    LooksTheme(brand = preview_brand, content = {

    })
}
