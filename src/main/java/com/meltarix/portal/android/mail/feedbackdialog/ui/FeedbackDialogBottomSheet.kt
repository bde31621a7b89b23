/*
 * Renders a scrollable feedback form that collects a numeric rating and optional free text, then
 * hands both to the caller when the user submits. The rating and text live in saveable state
 * inside the composable, so they survive recomposition and restored state. The rating is also read
 * by the positive button to decide whether it is enabled. All labels come from the passed
 * FeedbackDialogConfig, and a preview wraps the form in the themed container with sample config
 * values.
 */
package com.meltarix.portal.android.mail.feedbackdialog.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksContentAlpha
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.ProvideLocalContentColor
import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.looksui.components.LooksOutlinedButton
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.mail.feedbackdialog.domain.FeedbackDialogConfig

private const val BLACK = 0xFF000000

/**
 * Both callbacks default to no-ops, so the sheet can be shown without wiring them. Neither button
 * resets or dismisses anything itself; closing the sheet is left to the caller.
 */
@Composable
fun FeedbackDialogBottomSheet(
    feedbackDialogConfig: FeedbackDialogConfig,
    onNegativeBtnClicked: () -> Unit = {},
    onPositiveBtnClicked: (rating: Int, optionalText: String) -> Unit = { _, _ -> }
) {
    // Zero stands for "not rated yet" and keeps the submit button disabled. The value is a Float
    // because RatingBar reports it that way, and it is converted to Int only at submit time.
    var rating: Float by rememberSaveable { mutableStateOf(0F) }
    // The text starts empty and is passed on untouched: no trimming or length check happens here,
    // so an empty string is a valid submission.
    var inputText: String by rememberSaveable { mutableStateOf("") }

    // Text children that set no color of their own pick up this content color, chosen to contrast
    // with the theme background.
    ProvideLocalContentColor(looksContentColorFor(LooksTheme.colors.background)) {
        // Vertical scrolling keeps the buttons reachable when the screen is short or the keyboard
        // takes space.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = feedbackDialogConfig.title,
                modifier = Modifier
                    .padding(start = 40.dp, top = 24.dp, end = 40.dp)
                    .align(Alignment.CenterHorizontally),
                style = LooksTheme.typography.h6,
                textAlign = TextAlign.Center
            )

            // The rating state is hoisted here and fed back in as initialRating, so a restored
            // value shows again after recreation.
            RatingBar(
                initialRating = rating,
                ratingValue = {
                    rating = it
                }
            )

            // This is a controlled field: each edit is written to inputText, and the field only
            // shows what that state holds.
            OutlinedTextField(
                value = inputText,
                onValueChange = {
                    inputText = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, end = 4.dp),
                label = {
                    Text(text = feedbackDialogConfig.textFieldLabel)
                }
            )

            // The caption is drawn at medium alpha over onSurface, so it reads as secondary text.
            Text(
                text = feedbackDialogConfig.optionalText,
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 4.dp
                    ),
                color = LooksTheme.colors.onSurface.copy(alpha = LooksContentAlpha.medium),
                style = LooksTheme.typography.caption
            )

            Text(
                text = feedbackDialogConfig.warningText,
                modifier = Modifier.padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
                color = LooksTheme.colors.onSurface.copy(alpha = LooksContentAlpha.medium),
                style = LooksTheme.typography.caption
            )

            // SpaceBetween plus equal 0.5 weights and the 8 dp spacer gives two buttons of equal
            // width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                LooksOutlinedButton(
                    onClick = { onNegativeBtnClicked() },
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .weight(weight = 0.5f),

                ) {
                    Text(text = feedbackDialogConfig.negativeBtnText)
                }

                Spacer(Modifier.width(8.dp))

                // rating.toInt() truncates, so a rating of 3.7 is submitted as 3 and 4.0 as 4.
                LooksButton(
                    onClick = {
                        onPositiveBtnClicked(rating.toInt(), inputText)
                    },

                    enabled = rating > 0,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .weight(weight = 0.5f)
                ) {
                    Text(text = feedbackDialogConfig.positiveBtnText)
                }
            }
        }
    }
}

/**
 * The preview renders on a fixed 412×732 dp canvas with both callbacks left at their no-op
 * defaults.
 */
@Preview(name = "GMX", widthDp = 412, heightDp = 732, showBackground = true)
@Composable
fun FeedbackPreview() {
    com.meltarix.portal.android.looksui.LooksTheme(LooksBrand.GMX) {
        FeedbackDialogBottomSheet(getSampleFeedbackDialogConfig())
    }
}

/**
 * Arguments are positional, so their order must match FeedbackDialogConfig's constructor. The
 * values are sample data used only by the preview.
 */
private fun getSampleFeedbackDialogConfig() =
    FeedbackDialogConfig(
        "Ihre Meinung zum Posteingang ist gefragt!",
        "Wie bewerten Sie die sortierte Ansicht?",
        "Bewerten",
        "Spater",
        "Cancel",
        "Sehen Sie z. B. wichtige E-Mails jetzt schneller?",
        "Bitte geben Sie hier keine persönlichen Daten ein. Wir übermitteln Ihr Feedback zur Speicherung und Verarbeitung an die Firma \"Appbot Pty Ltd\".",
        "oneinbox",
        "appstart", 1,
        "testGroupLabel",
        "optional"
    )
