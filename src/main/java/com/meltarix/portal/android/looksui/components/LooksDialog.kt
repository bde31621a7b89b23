/*
 * Builds themed dialog content: a rounded, elevated card that holds an optional header, a title, a
 * description and a slot for action buttons, plus two helpers that fill that slot. LooksDialogBody
 * lays out a column and calls its content lambda last, in the same ColumnScope, so the action
 * helpers can use align to push buttons to the end edge. The confirmation helper keeps a
 * remembered flag that starts as a side-by-side row and switches to a stacked column when the
 * first action's one-line text overflows. Two previews show both variants inside a Dialog with
 * sample data.
 */
package com.meltarix.portal.android.looksui.components

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.LightDarkPreview

/**
 * widthIn first narrows the offered width to 280–560 dp, and fillMaxWidth(0.8F) then takes 80% of
 * what remains. With 900 dp offered, the range becomes 280–560 and the card is 448 dp wide. With
 * 300 dp offered, 0.8 × 300 = 240 is raised to the 280 minimum.
 */
@Composable
fun LooksDialogBody(
    title: String,
    description: String,
    textAlign: TextAlign = TextAlign.Center,
    header: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) = Surface(
    modifier = Modifier
        .widthIn(DIALOG_WIDTH_MIN_DP.dp, DIALOG_WIDTH_MAX_DP.dp)
        .fillMaxWidth(0.8F),
    shape = RoundedCornerShape(12.dp),
    color = LooksTheme.colors.surface,
    elevation = 8.dp,
) {
    Column(
        modifier = Modifier.padding(
            top = 24.dp,
            start = 24.dp,
            end = 24.dp,
            bottom = 16.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header's box and its 16 dp bottom gap appear only when a header is passed, so a null
        // header leaves no empty space.
        header?.let {
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier.padding(bottom = 16.dp),
            ) {
                it()
            }
        }
        // textAlign applies only to the title. The description always uses the default alignment.
        Text(
            text = title,
            textAlign = textAlign,
            modifier = Modifier.wrapContentSize(),
            style = LooksTheme.typography.h6,
        )
        Spacer(Modifier.height(16.dp))
        Text(
            text = description,
            modifier = Modifier.wrapContentSize(),
            color = LooksTheme.colors.textColorSecondary,
            style = LooksTheme.typography.body2,
        )
        Spacer(Modifier.height(16.dp))
        // Content runs last and in this ColumnScope, which is what lets the action helpers call
        // align(Alignment.End).
        content()
    }
}

@SuppressLint("FrequentlyChangingValue")
@Composable
fun ColumnScope.LooksConfirmationDialogActions(
    actionOne: String,
    onActionOne: () -> Unit,
    actionTwo: String,
    onActionTwo: () -> Unit,
) {
    // Actions sit side by side until the first action's text overflows, then they are stacked
    val isHorizontalLayout = remember {
        // The flag starts as a row. Nothing here sets it back to true, and remember has no keys,
        // so new action text does not restore the row while this call stays in the composition.
        mutableStateOf(true)
    }
    if (isHorizontalLayout.value) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.align(Alignment.End)
        ) {
            // In the row the second action comes first, so the first action sits at the end edge.
            LooksTextButton(
                onClick = onActionTwo,
                modifier = Modifier,
            ) {
                Text(actionTwo.uppercase(), modifier = Modifier)
            }
            LooksTextButton(
                onClick = onActionOne,
                modifier = Modifier.wrapContentWidth(),
            ) {
                // maxLines = 1 makes a long label overflow instead of wrapping. Only this label is
                // checked, and the second label never triggers stacking.
                Text(
                    actionOne.uppercase(),
                    maxLines = 1,
                    onTextLayout = { textLayoutResult ->
                        if (textLayoutResult.hasVisualOverflow) {
                            // Writing the state from the layout callback triggers a recomposition,
                            // which then takes the column branch.
                            isHorizontalLayout.value = false
                        }
                    },
                )
            }
        }
    } else
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.End),
        ) {
            // When stacked, the first action is on top, and each button is aligned to the end edge
            // on its own.
            LooksTextButton(
                onClick = onActionOne,
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.End),
            ) {
                Text(actionOne.uppercase(), modifier = Modifier)
            }
            LooksTextButton(
                onClick = onActionTwo,
                modifier = Modifier.align(Alignment.End),
            ) {
                Text(actionTwo.uppercase(), modifier = Modifier)
            }
        }
}

@SuppressLint("FrequentlyChangingValue")
@Composable
fun ColumnScope.LooksInformationDialogActions(
    actionOne: String,
    onActionOne: () -> Unit,
) {
    // A single button aligned to the end edge. It has no layout switching, so a long label is not
    // made to fit on one line.
    LooksTextButton(
        onClick = onActionOne,
        modifier = Modifier.align(Alignment.End),
    ) {
        Text(actionOne.uppercase(), modifier = Modifier)
    }
}

/**
 * Bounds in dp for the card width in LooksDialogBody.
 */
private const val DIALOG_WIDTH_MIN_DP = 280
private const val DIALOG_WIDTH_MAX_DP = 560

/**
 * Builds one preview for each DialogData value supplied by DialogPreviewParameter, so long action
 * text can exercise the stacked layout.
 */
@LightDarkPreview
@Composable
private fun ConfirmationDialogWithLongActionTextPreview(
    @PreviewParameter(DialogPreviewParameter::class) data: DialogData,
) {
    LooksTheme {
        Dialog(
            properties = DialogProperties(),
            onDismissRequest = {},
        ) {
            LooksDialogBody(
                title = data.title,
                description = data.description,
            ) {
                LooksConfirmationDialogActions(
                    actionOne = data.actionOne,
                    actionTwo = data.actionTwo,
                    onActionOne = {},
                    onActionTwo = {},
                )
            }
        }
    }
}

/**
 * Same setup as the confirmation preview, but it uses only the first action from each DialogData.
 */
@LightDarkPreview
@Composable
private fun InformationDialogPreview(
    @PreviewParameter(DialogPreviewParameter::class) data: DialogData,
) {
    LooksTheme {
        Dialog(
            properties = DialogProperties(),
            onDismissRequest = {},
        ) {
            LooksDialogBody(
                title = data.title,
                description = data.description,
            ) {
                LooksInformationDialogActions(
                    actionOne = data.actionOne,
                    onActionOne = {},
                )
            }
        }
    }
}
