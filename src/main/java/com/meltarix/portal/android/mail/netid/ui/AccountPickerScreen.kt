/*
 * Renders a screen where the user picks one account from a NetIdState.AccountPickerScreen and
 * confirms it, or asks to use another email instead. AccountPickerScreen keeps the current choice
 * as local remembered state, seeded from getDefaultOrFirst, and hands it to one AccountRow per
 * account. A click on a row replaces that choice and recomposes every row. The Next button passes
 * the choice to onAccountSelected only when one exists and the screen allows proceeding, while the
 * outlined button calls its callback directly. ContactBadge draws the round initial inside each
 * row, and the preview builds a sample state with ten accounts.
 */
package com.meltarix.portal.android.mail.netid.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.ProvideLocalContentColor
import com.meltarix.portal.android.looksui.looksContentColorFor
import com.meltarix.portal.android.looksui.components.LooksButton
import com.meltarix.portal.android.looksui.components.LooksOutlinedButton
import com.meltarix.portal.android.looksui.components.LooksRadioButton
import com.meltarix.portal.android.mail.netid.R
import com.meltarix.portal.android.mail.netid.getDefaultOrFirst
import com.meltarix.portal.android.mail.netid.model.NetIdAccount
import com.meltarix.portal.android.mail.netid.ui.theming.LightDarkPreview
import com.meltarix.portal.android.mail.netid.ui.theming.NetIdBrandPreviewParameter
import com.meltarix.portal.android.mail.netid.ui.theming.looksBrandFromNetIdBrand

/**
 * Horizontal inset shared by the title, the section label and the bottom button column.
 */
private val HORIZONTAL_PADDING = 18.dp

@Composable
fun AccountPickerScreen(
    screen: NetIdState.AccountPickerScreen,
    onAccountSelected: (NetIdAccount) -> Unit,
    onOutlinedButtonClick: () -> Unit
) {

    // The choice may be null, which is why Next checks for it below. remember has no key, so this
    // initial value is computed once for as long as the composable stays in composition. A later
    // screen with a different account list keeps the earlier choice until a row is clicked.
    var selected by remember { mutableStateOf(screen.accounts.getDefaultOrFirst()) }

    // Text colour is derived from the theme background so that content stays readable on it in
    // both light and dark themes.
    ProvideLocalContentColor(
        color = looksContentColorFor(LooksTheme.colors.background)
    ) {

        // Splits the screen into a scrolling upper part and a fixed button area at the bottom.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {

            // weight(1f) gives this column all the height the buttons leave over, so only the
            // logo, title and account list scroll while the buttons stay visible.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Decorative mark pinned to the right edge, so it has no content description.
                Image(
                    painterResource(R.drawable.ic_logo_netid),
                    modifier = Modifier
                        .padding(top = 12.dp, end = 32.dp)
                        .width(60.dp)
                        .align(Alignment.End),
                    contentDescription = null
                )
                // A landscape screen has little height, so the gap shrinks from 90.dp to 16.dp to
                // leave room for the list.
                Spacer(
                    modifier = Modifier.height(
                        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            16.dp
                        } else {
                            90.dp
                        }
                    )
                )
                // The brand logo comes from the drawable id carried in the screen state.
                Image(
                    painterResource(id = screen.brandLogo.id),
                    contentDescription = null
                )
                Spacer(Modifier.height(24.dp))
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(HORIZONTAL_PADDING),
                    text = screen.title,
                    textAlign = TextAlign.Center,
                    style = LooksTheme.typography.h6
                )
                Spacer(Modifier.height(40.dp))
                // Start alignment here overrides the centred parent so the label and rows line up
                // on the left.
                Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start) {
                    Text(
                        modifier = Modifier.padding(horizontal = HORIZONTAL_PADDING),
                        text = stringResource(id = R.string.email_addresses),
                        color = LooksTheme.colors.primaryVariant,
                        style = LooksTheme.typography.subtitle2
                    )
                    Spacer(Modifier.height(12.dp))

                    // The row is marked selected by ==, so NetIdAccount's equals decides which
                    // rows show as chosen. onClick writes the clicked account back into selected.
                    screen.accounts.forEach { acc ->

                        AccountRow(
                            account = acc,
                            selected = acc == selected,
                            onClick = { selected = it }
                        )
                    }

                }
            }
            Column(
                modifier = Modifier.padding(horizontal = HORIZONTAL_PADDING),
                horizontalAlignment = Alignment.Start
            ) {
                // The button is disabled while nothing is chosen.
                LooksButton(
                    modifier = Modifier.fillMaxWidth(),
                    enabled = selected != null,
                    onClick = {
                        if (selected != null && screen.shouldProceedToNext) {
                            // The null check above is required because Kotlin cannot smart-cast a
                            // delegated var, hence the !!. When shouldProceedToNext is false, a
                            // click does nothing even though the button is enabled.
                            onAccountSelected(selected!!)
                        }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = LooksTheme.colors.primaryVariant,
                    )
                ) {
                    Text(text = stringResource(R.string.next))
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Leaves the current choice untouched and only reports the click to the caller.
                LooksOutlinedButton(
                    modifier = Modifier
                        .fillMaxWidth(),
                    onClick = onOutlinedButtonClick
                ) {
                    Text(text = stringResource(R.string.other_email))
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

    }
}

@Composable
private fun ContactBadge(email: String, badgeColor: Int) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .background(Color(badgeColor)),
        contentAlignment = Alignment.Center
    ) {
        Text(text = email.substring(0, 1).uppercase())
    }
}

/**
 * The row does not decide selection itself. Both the whole row and its radio button report the
 * account through onClick, and the parent updates the state.
 */
@Composable
private fun AccountRow(
    account: NetIdAccount,
    selected: Boolean,
    onClick: (NetIdAccount) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(account) }
            .padding(start = 18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The badge sits outside the text column so it stays vertically centred against the whole
        // row, divider included.
        ContactBadge(account.email, account.badgeColor)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp),
            horizontalAlignment = Alignment.Start
        ) {

            Spacer(modifier = Modifier.height(8.dp))

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the radio button keep its natural width. Long names and emails
                // are then cut with an ellipsis on a single line instead of pushing the button off
                // screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f), horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = account.name,
                        style = LooksTheme.typography.body1,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // Medium content alpha dims the email so the name reads as the primary line.
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium
                    ) {
                        Text(
                            modifier = Modifier.fillMaxWidth(),
                            text = account.email,
                            style = LooksTheme.typography.body2,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
                // The end padding keeps the radio button clear of the screen edge, matching the
                // 18.dp start inset of the row.
                LooksRadioButton(
                    selected = selected,
                    onClick = { onClick(account) },
                    modifier = Modifier.padding(end = 18.dp)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Each row ends with its own divider, so the last account is also followed by a line.
            Divider()
        }
    }

}

/**
 * Renders the screen once per brand from NetIdBrandPreviewParameter, under the LightDarkPreview
 * annotation.
 */
@LightDarkPreview
@Composable
fun AccountPickerScreenPreview(
    @PreviewParameter(NetIdBrandPreviewParameter::class) brand: NetIdBrand
) {
    // The NetIdBrand is mapped to a Looks brand so the theme colours match the chosen brand.
    LooksTheme(looksBrandFromNetIdBrand(brand)) {
        val type = LoginType.SOFT_LOGIN
        // Ten accounts with alternating badge colours exercise the list, the badges and the
        // selected-row styling.
        val accounts = listOf(
            NetIdAccount(1, "1", "Max Mosterdmann", "user1@mail.example", Color.LightGray.toArgb()),
            NetIdAccount(2, "2", "Jean Modaal", "user2@mail.example", Color.Magenta.toArgb()),
            NetIdAccount(3, "3", "Jean Todt", "user3@mail.example", Color.LightGray.toArgb()),
            NetIdAccount(4, "4", "Charles LeClerc", "user4@mail.example", Color.Magenta.toArgb()),
            NetIdAccount(5, "5", "Max Verstappn", "user5@mail.example", Color.LightGray.toArgb()),
            NetIdAccount(6, "6", "Mick Schumacher", "user6@mail.example", Color.Magenta.toArgb()),
            NetIdAccount(7, "7", "Lionel Messi", "user7@mail.example", Color.LightGray.toArgb()),
            NetIdAccount(8, "8", "Rafael Nadal", "user8@mail.example", Color.Magenta.toArgb()),
            NetIdAccount(9, "9", "I'm running out of names", "user9@mail.example", Color.LightGray.toArgb()),
            NetIdAccount(10, "10", "Last one", "user10@mail.example", Color.Magenta.toArgb())
        )

        // shouldProceedToNext and brandLogo are not passed here, so they take whatever the state
        // class supplies for them.
        val screen = NetIdState.AccountPickerScreen(
            brand = brand,
            loginType = type,
            title = "Login bei Beispielshop mit Ihrer E-Mail Adresse",
            accounts = accounts
        )
        // Empty callbacks mean Next and the outlined button do nothing in the preview. Clicking
        // rows still changes the local choice.
        AccountPickerScreen(
            screen = screen,
            onAccountSelected = {},
            onOutlinedButtonClick = {},
        )
    }
}
