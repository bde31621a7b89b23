/*
 * Draws a one-row bordered card that offers a discount code. It holds an optional description, a
 * button showing the code that copies it to the clipboard and shows a short toast, and a badge for
 * offers ending within three days. DiscountOffer decides whether anything appears and places the
 * three helpers in order inside one Row. The description and the code button share the leftover
 * width through weight with fill false, so each takes only what it needs and is ellipsized when
 * space runs out. The caller supplies codeInClipboard, and nothing here sets it.
 */
package com.meltarix.portal.mail.maillist.ui

import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.mail.maillist.R

@Composable
fun DiscountOffer(
    description: String,
    code: String,
    remainingDays: Int,
    codeInClipboard: Boolean

) {
    // Nothing is drawn when the code is empty or the caller reports it as already copied; for
    // example, code "PROMO20" with codeInClipboard true hides the whole card.
    if (code.isNotEmpty() && !codeInClipboard) {
        Card(
            shape = LooksTheme.shapes.medium,
            backgroundColor = Color.Transparent,
            border = BorderStroke(1.dp, colorResource(id = R.color.icon_color_medium)),
            elevation = 0.dp,
        ) {
            Row(
                modifier = Modifier
                    .padding(start = 8.dp, end = 8.dp)
                    .height(32.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                DiscountDescription(description)
                DiscountCodeButton(code)
                // The badge has no weight, so the Row measures it first and it keeps its full
                // width while the weighted description and code shrink.
                RemainingDaysLabel(remainingDays)
            }
        }
    }
}

@Composable
private fun RowScope.DiscountDescription(description: String) {
    // An empty description drops both the text and its 2 dp spacer, so the code button starts at
    // the row's padding.
    if (description.isNotEmpty()) {
        Text(
            text = description,
            modifier = Modifier.weight(1f, fill = false),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = colorResource(id = R.color.textColorDefault),
            style = LooksTheme.typography.body3
        )
        Spacer(Modifier.size(2.dp))
    }
}

@Composable
private fun RowScope.DiscountCodeButton(code: String) {
    // These CompositionLocals are read during composition because current cannot be called inside
    // the plain onClick lambda.
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val resources = LocalResources.current
    // Each click copies the code again and shows the toast; the card stays until the caller passes
    // codeInClipboard true.
    LooksTextButton(
        onClick = {
            clipboardManager.setText(AnnotatedString(text = code))
            Toast.makeText(
                context,
                resources.getString(R.string.text_copied_to_clipboard),
                Toast.LENGTH_SHORT
            )
                .show()
        },
        modifier = Modifier
            .padding(0.dp)
            .defaultMinSize(1.dp, 1.dp)
            .weight(1f, fill = false),
        contentPadding = PaddingValues(horizontal = 4.dp)
    ) {
        Text(
            text = code,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = LooksTheme.typography.body3
        )
    }
}

@Composable
private fun RemainingDaysLabel(remainingDays: Int) {
    // The badge appears only for 0 to 3 days; negative values and 4 or more hide it along with its
    // spacer. For 0 it shows the today string; for 2 it shows the plural form for 2.
    if (remainingDays >= 0 && remainingDays < 4) {
        Spacer(Modifier.size(2.dp))

        Card(
            shape = LooksTheme.shapes.small,
            backgroundColor = colorResource(id = R.color.filter_active),
            elevation = 0.dp
        ) {
            Text(
                text = if (remainingDays == 0) {
                    stringResource(id = R.string.today)
                } else {
                    // remainingDays serves both as the count that picks the plural form and as the
                    // format argument.
                    pluralStringResource(
                        id = R.plurals.days,
                        count = remainingDays,
                        remainingDays
                    )
                },
                modifier = Modifier
                    .padding(start = 4.dp, end = 4.dp)
                    .height(16.dp),
                color = colorResource(id = com.meltarix.portal.looks.R.color.widgetColorOnPrimary),
                maxLines = 1,
                style = LooksTheme.typography.overline
            )
        }
    }
}

@Preview
@Composable
fun DiscountOfferPreview() {
    // Previews a 2-day offer, which takes the plural badge branch.
    DiscountOffer("20% off selected items", "PROMO20", 2, false)
}
