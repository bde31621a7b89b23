/*
 * Renders a voucher as a clickable assist chip whose label row shows the label, the voucher code
 * in the primary color and, when expiry is near, a small success-colored badge with the remaining
 * days. The class implements Attachment by supplying Content. The constructor values are fixed for
 * the instance and read again on every composition. A click goes straight to onClick, and the
 * badge appears only while remainingDays lies between zero and MAX_REMAINING_DAYS_FOR_BADGE.
 */
package com.meltarix.portal.android.designsystem.compound.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.designsystem.R
import com.meltarix.portal.android.designsystem.theme.NovaTheme

class VoucherAttachment(
    private val label: String,
    private val voucherCode: String,
    private val remainingDays: Int,
    private val onClick: () -> Unit,
) : Attachment {
    @Composable
    override fun Content() {
        AssistChip(
            onClick = onClick,
            label = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(NovaTheme.spacing.xxs),
                ) {
                    // The label is capped at 85dp and one line, so a long label ends in an
                    // ellipsis and leaves room for the code beside it.
                    Text(
                        text = label,
                        modifier = Modifier.sizeIn(maxWidth = 85.dp),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = NovaTheme.typography.labelLarge,
                    )
                    Text(
                        text = voucherCode,
                        color = NovaTheme.colorScheme.primary,
                        style = NovaTheme.typography.labelLarge,
                    )
                    // The range is inclusive: with a limit of 3, the values 0, 1, 2 and 3 show a
                    // badge, while negative values and values of 4 or more show none.
                    if (remainingDays in 0..MAX_REMAINING_DAYS_FOR_BADGE) {
                        Text(
                            text = if (remainingDays == 0) {
                                // Zero takes its own string instead of the plural, so the badge
                                // never says zero days.
                                stringResource(R.string.today)
                            } else {
                                // remainingDays is both the plural quantity and the format
                                // argument, so 2 picks the plural form for 2 and fills in 2.
                                pluralStringResource(id = R.plurals.days, remainingDays, remainingDays)
                            },
                            modifier = Modifier
                                .background(color = NovaTheme.colorScheme.successContainer, shape = NovaTheme.shapes.extraSmall)
                                .padding(horizontal = NovaTheme.spacing.xxs),
                            color = NovaTheme.colorScheme.onSuccessContainer,
                            style = NovaTheme.typography.labelSmall,
                        )
                    }
                }
            },
            colors = AssistChipDefaults.assistChipColors(
                leadingIconContentColor = NovaTheme.colorScheme.outline,
            ),
            border = AssistChipDefaults.assistChipBorder(
                enabled = true,
                borderColor = NovaTheme.colorScheme.outline,
            ),
            horizontalArrangement = Arrangement.Absolute.SpaceAround,
            contentPadding = PaddingValues(horizontal = NovaTheme.spacing.xs),
        )
    }

    companion object {
        /**
         * This is the inclusive upper bound of the day counts that get a badge.
         */
        const val MAX_REMAINING_DAYS_FOR_BADGE = 3
    }
}
