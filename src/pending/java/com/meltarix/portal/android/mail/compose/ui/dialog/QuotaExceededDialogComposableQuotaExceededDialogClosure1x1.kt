/*
 * A Compose content lambda for the quota-exceeded dialog. It is built from a title, a description,
 * an OK callback and a composable slot, and can be passed anywhere a `@Composable () -> Unit` is
 * expected. Each invocation draws a rounded, elevated surface holding a centred column: icon,
 * title, description, then a button row. The OK button only forwards to `onOkClicked`, and
 * `secondAction` is drawn right after it in the same row.
 */
package com.meltarix.portal.android.mail.compose.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.android.mail.compose.R

/**
 * Content surface of the quota exceeded dialog: icon, title, description and the action buttons.
 */
internal class QuotaExceededDialogComposableQuotaExceededDialogClosure1x1(
    private val title: String,
    private val description: String,
    private val onOkClicked: () -> Unit,
    private val secondAction: @Composable () -> Unit
) : @Composable () -> Unit {

    /**
     * Compose calls this when the instance is used as dialog content. All state comes from the
     * constructor values, so recomposition redraws the same layout.
     */
    @Composable
    override fun invoke() {
        // `widthIn` narrows the constraints first, then `fillMaxWidth` takes 80% of the new
        // maximum, kept within the minimum. A 1000dp parent gives 0.8 × 560 = 448dp; a 300dp
        // parent gives 240dp, raised to 280dp.
        Surface(
            modifier = Modifier
                .widthIn(min = 280.dp, max = 560.dp)
                .fillMaxWidth(0.8f),
            color = LooksTheme.colors.surface,
            shape = RoundedCornerShape(12.dp),
            elevation = 8.dp
        ) {
            Column(
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                // This fixed description is what accessibility services read for the icon.
                Image(
                    painter = painterResource(id = R.drawable.compose_dialog_quota_exceeded_attachment_icon),
                    contentDescription = "Attachment Size limit crossed warning",
                    modifier = Modifier.wrapContentSize()
                )
                Spacer(modifier = Modifier.height(16.dp))
                // `textAlign` centres each wrapped line; `align` centres the text block itself.
                Text(
                    modifier = Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterHorizontally),
                    textAlign = TextAlign.Center,
                    text = title,
                    style = LooksTheme.typography.h6
                )
                Spacer(modifier = Modifier.height(16.dp))
                // There is no `textAlign` here, so a wrapped description has its lines
                // start-aligned inside a centred block.
                Text(
                    modifier = Modifier.wrapContentSize(),
                    text = description,
                    style = LooksTheme.typography.body2,
                    color = LooksTheme.colors.textColorSecondary
                )
                Spacer(modifier = Modifier.height(16.dp))
                // `End` overrides the column's centring for the buttons only.
                Row(modifier = Modifier.align(Alignment.End)) {
                    LooksTextButton(
                        onClick = onOkClicked,
                        text = {
                            Text(
                                text = ("OK"),
                                style = LooksTheme.typography.button
                            )
                        }
                    )
                    // Whatever the slot draws appears after OK; an empty lambda leaves OK alone.
                    secondAction()
                }
            }
        }
    }
}
