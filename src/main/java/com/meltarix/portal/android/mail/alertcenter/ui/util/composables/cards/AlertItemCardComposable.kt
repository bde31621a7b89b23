/*
 * Renders one alert as a bordered Compose card, with a preview showing sample cards for each brand
 * in light and dark themes. UiAlertCardItemComposable lays out a priority icon, the category, a
 * date or overdue label, the title, the body text and an optional call-to-action button. Private
 * helpers map the integer priority to a drawable and a content description, pick bold or accent
 * styling from the AlertState, and build the overdue label from TimeCalculator and today's date.
 * Taps reach the caller through two nullable callbacks: one for the whole card and one for the
 * button.
 */
package com.meltarix.portal.android.mail.alertcenter.ui.util.composables.cards

import com.meltarix.portal.android.mail.alertcenter.domain.AlertItemCard
import com.meltarix.portal.android.mail.alertcenter.domain.AlertState
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meltarix.portal.android.looksui.LooksBrand
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.preview.BrandPreviewParameter
import com.meltarix.portal.android.looksui.preview.LightDarkPreview
import com.meltarix.portal.android.looksui.preview.PreviewLayout
import com.meltarix.portal.android.mail.alertcenter.R

import java.time.LocalDate

/**
 * The three samples cover the main branches. Priority 7 is unread, has a CTA and a card callback.
 * Priority 3 is read, and its empty ctaText hides the button row. Priority -3 has a CTA but a null
 * onClicked, so its button is shown disabled and uses the info icon.
 */
@Preview
@LightDarkPreview
@Composable
fun AlertItemCardComposable(
    @PreviewParameter(BrandPreviewParameter::class)
    brand: LooksBrand,
) {
    PreviewLayout(
        brand = brand,
        modifier = Modifier.padding(16.dp),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            Card {
                UiAlertCardItemComposable(
                    index = 1,
                    card = AlertItemCard(
                        name = "ID_00001",
                        target = "ACCOUNT_00001",
                        priority = 7,
                        category = "Pro Kategorie",
                        title = "Mega wichtig",
                        text = "is text das seht ihr in der Mail, aber immer nur eine Zeile lang? (it's a wrap!)",
                        ctaText = "Mit cta",
                        date = "10.10.2025",
                        state = AlertState.UNREAD,
                    ),
                    onClicked = {},
                    onCardItemClicked = {},
                )
            }
            Card {
                UiAlertCardItemComposable(
                    index = 2,
                    card = AlertItemCard(
                        name = "ID_00002",
                        target = "ACCOUNT_00002",
                        priority = 3,
                        category = "Warnung",
                        title = "Noch wichtig",
                        text = "is text das seht ihr in der Mail, aber immer nur eine Zeile lang? (it's a wrap!)",
                        ctaText = "",
                        date = "10.10.2025",
                        state = AlertState.READ,
                    ),
                    onClicked = {},
                    onCardItemClicked = null,
                )
            }
            Card {
                UiAlertCardItemComposable(
                    index = 3,
                    card = AlertItemCard(
                        name = "ID_00003",
                        target = "ACCOUNT_00003",
                        priority = -3,
                        category = "Tipp",
                        title = "geht dich nichts an",
                        text = "is text das seht ihr in der Mail, aber immer nur eine Zeile lang? (it's a wrap!)",
                        ctaText = "Mit cta",
                        date = "10.10.2025",
                        state = AlertState.UNREAD,
                    ),
                    onClicked = null,
                    onCardItemClicked = null,
                )
            }
        }
    }
}

@Composable
internal fun UiAlertCardItemComposable(
    index: Int,
    card: AlertItemCard,
    onClicked: ((AlertItemCard) -> Unit)?,
    onCardItemClicked: ((AlertItemCard) -> Unit)?,
) {
    // The border and the clip use the same shape, so the 1dp stroke and the clipped content follow
    // the same 12dp corners.
    val shape = RoundedCornerShape(12.dp)
    // The test tag includes the index, so each card in a list gets its own tag, such as
    // "alert_item_2".
    Card(
        modifier = Modifier
            .testTag("alert_item_${index}")
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                width = 1.dp,
                color = LooksTheme.colors.textColorTertiary,
                shape = shape,
            ).clip(
                shape = shape,
            ),
        backgroundColor = LooksTheme.colors.background,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The clickable modifier is applied in every case; when onCardItemClicked is
                    // null, a tap on the card invokes nothing.
                    onCardItemClicked?.invoke(card)
                },
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The icon is centred vertically against the text column, while the rest of
                    // the row is top-aligned.
                    Image(
                        painter = painterResource(card.priority.toResource()),
                        contentDescription = card.priority.toContentDescription(),
                        modifier = Modifier.align(Alignment.CenterVertically),
                    )
                    Column(
                        modifier = Modifier.padding(start = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // A weight of 1f gives the category all the width the date or overdue
                            // label leaves free, so that label stays at the end. A long category
                            // is cut to one line with an ellipsis.
                            Text(
                                text = card.category,
                                modifier = Modifier.weight(1f),
                                color = if (card.state.isUnreadOrReadAndOverDue()) {
                                    LooksTheme.colors.primaryVariant
                                } else {
                                    LooksTheme.colors.textColorPrimary
                                },
                                fontSize = 12.sp,
                                fontWeight = if (card.state.isUnreadOrReadAndOverDue()) FontWeight.Bold else FontWeight.Normal,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = LooksTheme.typography.body3,
                            )

                            // The overdue label replaces the date only for OVERDUE cards with a
                            // priority above 2. An OVERDUE card with priority 2 still shows its
                            // date.
                            if (!isDisplayedAsReadAndOverdue(card.state, card.priority)) {
                                // Display date
                                Text(
                                    text = card.date.split(" ").first().trim(),
                                    color = LooksTheme.colors.textColorSecondary,
                                    fontWeight = FontWeight.Normal,
                                    maxLines = 1,
                                    style = LooksTheme.typography.caption,
                                )
                            } else {
                                // Display overdue text instead of date
                                Text(
                                    text = card.overdueText(),
                                    color = colorResource(R.color.alert_center_overdue_text),
                                    fontWeight = FontWeight.Normal,
                                    maxLines = 1,
                                    style = LooksTheme.typography.caption,
                                )
                            }
                        }
                        // The title follows the same bold rule as the category but always uses the
                        // primary text colour.
                        Text(
                            text = card.title,
                            color = LooksTheme.colors.textColorPrimary,
                            fontSize = 16.sp,
                            fontWeight = if (card.state.isUnreadOrReadAndOverDue()) FontWeight.Bold else FontWeight.Normal,
                            style = LooksTheme.typography.body1,
                        )
                    }
                }
                // The body text sits outside the icon row, so it spans the full card width below
                // the icon and is not indented under the title column.
                Text(
                    text = card.text,
                    modifier = Modifier.padding(start = 16.dp, bottom = 16.dp, end = 16.dp),
                    color = LooksTheme.colors.textColorPrimary,
                    style = LooksTheme.typography.body3,
                )
                // The button row is built only when ctaText is non-null and not blank. The empty
                // string in the second preview therefore leaves the card without a button.
                card.ctaText?.takeUnless {
                    it.isBlank()
                }?.let {
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, bottom = 16.dp, end = 16.dp)
                            .height(ButtonDefaults.MinHeight),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The spacer takes the free width, which pushes the button to the end of
                        // the row.
                        Spacer(
                            modifier = Modifier.weight(1f),
                        )
                        // A null onClicked still shows the button, but disabled, so the
                        // call-to-action text stays visible without being tappable.
                        Button(
                            onClick = {
                                onClicked?.invoke(card)
                            },
                            enabled = onClicked != null,
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = LooksTheme.colors.primaryVariant,
                                contentColor = LooksTheme.colors.onPrimary,
                            ),
                        ) {
                            CtaButtonContent(card)
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is a membership test: it is true only for UNREAD and OVERDUE. It drives both the bold
 * weight and the accent colour of the category.
 */
private fun AlertState.isUnreadOrReadAndOverDue(): Boolean {
    val requiresBoldText = listOf(
        AlertState.UNREAD,
        AlertState.OVERDUE,
    )
    return this in requiresBoldText
}

/**
 * Both conditions must hold. For example, OVERDUE with priority 3 gives true, while OVERDUE with
 * priority 2, or UNREAD with priority 9, gives false.
 */
private fun isDisplayedAsReadAndOverdue(state: AlertState, priority: Int): Boolean = state == AlertState.OVERDUE && priority > 2

/**
 * This is called only from the overdue branch, so the priority here is always above 2. It is
 * evaluated against LocalDate.now() on each composition, so the label can change from one day to
 * the next.
 */
@Composable
private fun AlertItemCard.overdueText(): String {
    val passedDays = TimeCalculator.getPassedDays(this.date, LocalDate.now())
    return when {
        // Priority is checked before elapsed days. A priority 6 card shows the action-required
        // text however long it has been overdue.
        this.priority > 5 -> stringResource(R.string.action_required)

        // When more than one day has passed, the count selects the plural form and also fills the
        // text. For example, 4 days picks the plural quantity for 4 and inserts 4. One day or less
        // falls through to the generic overdue text.
        passedDays > 1 -> pluralStringResource(
            R.plurals.days_overdue,
            passedDays.toInt(),
            passedDays,
        )

        else -> stringResource(R.string.overdue)
    }
}

/**
 * The ranges are checked from the top down: 3 and above is "important", 0 to 2 is "warning", -5 to
 * -1 is "info", and anything below -5 is "checkmark". For example, -3 gives "info" and -6 gives
 * "checkmark".
 */
private fun Int.toContentDescription(): String = when {
    this >= 3 -> "important"
    this in 0..2 -> "warning"
    this in -5..-1 -> "info"
    else -> "checkmark"
}

/**
 * This uses the same thresholds as toContentDescription, so the icon and its spoken description
 * stay paired. Changing a range in one function without the other would mismatch them.
 */
@DrawableRes
private fun Int.toResource(): Int = when {
    this >= 3 -> R.drawable.warning // important
    this in 0..2 -> R.drawable.emergency // warning
    this in -5..-1 -> R.drawable.info // info
    else -> R.drawable.check // check
}

/**
 * The call-to-action text of the card's button.
 */
@Composable
private fun CtaButtonContent(card: AlertItemCard) {
    // The text is limited to one ellipsized line because the enclosing row is fixed at the
    // button's minimum height. orEmpty only covers a null ctaText, which the caller has already
    // filtered out.
    Text(
        text = card.ctaText.orEmpty(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
