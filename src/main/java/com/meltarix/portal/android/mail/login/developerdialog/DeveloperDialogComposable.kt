/*
 * Shows a developer dialog that lists test accounts grouped by category and lets the user pick one
 * to log in with. DeveloperDialogComposable builds the category-to-users map once and draws one
 * collapsible ExpandableUserCategory per entry inside a lazy list. Each category sets its starting
 * expanded state through shouldBeExpanded, which compares the app brand with the category name and
 * the first user's brand. Tapping a user copies that account's password to the system clipboard
 * and then passes the account to onTestSelected, so the clipboard already holds the password when
 * the caller reacts.
 */
package com.meltarix.portal.android.mail.login.developerdialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.android.looksui.components.LooksTextButton
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.login.webauthentication.model.LoginData

@Suppress("LongMethod")
@Composable
internal fun DeveloperDialogComposable(
    appBrand: Int,
    onDismiss: () -> Unit,
    onClose: () -> Unit = {},
    onTestSelected: (LoginData.Test) -> Unit
) {
    // The account map is built on first composition and reused on every recomposition, because
    // remember has no keys.
    val accounts = remember {
        DeveloperDialogAccounts()
            .create()
    }

    LooksTheme {
        // onDismiss fires on a back press or a tap outside the card. The cancel button below calls
        // onClose instead, which does nothing unless the caller supplies it.
        Dialog(onDismissRequest = onDismiss) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = 40.dp
                    )
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = stringResource(R.string.developer_dialog_title),
                        modifier = Modifier.padding(8.dp),
                        style = LooksTheme.typography.h6
                    )

                    Divider()

                    LooksTextButton(
                        modifier = Modifier.fillMaxWidth(),
                        content = { Text(text = stringResource(R.string.cancel_btn)) },
                        onClick = onClose
                    )

                    Divider()

                    LazyColumn(
                        modifier = Modifier.semantics {
                            // Gives the list a fixed accessibility label that UI tests can find it
                            // by.
                            contentDescription = "developer dialog lazy column"
                        }
                    ) {
                        // Each category becomes one lazy item keyed by its name, so a category
                        // keeps its identity when the list recomposes.
                        accounts.forEach { category, users ->
                            item(key = category) {
                                ExpandableUserCategory(
                                    category,
                                    users,
                                    appBrand,
                                    onTestSelected
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Suppress("LongMethod")
@Composable
private fun ExpandableUserCategory(
    category: String,
    users: List<DebugUser>,
    appBrand: Int,
    onTestSelected: (LoginData.Test) -> Unit
) {
    val context = LocalContext.current

    // The starting state is computed only on first composition, so a later change of appBrand or
    // users does not reset a category the user has toggled. Only the first user's brand is
    // checked, and a category with no users passes null.
    val isExpanded = remember {
        mutableStateOf(
            shouldBeExpanded(
                appBrand,
                category,
                users.firstOrNull()?.account?.brand
            )
        )
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { isExpanded.value = !isExpanded.value }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = category,
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold
            )
            Icon(
                imageVector = if (isExpanded.value) Icons.Default.ExpandLess
                else Icons.Default.ExpandMore,
                contentDescription = "Expand/Collapse"
            )
        }

        if (isExpanded.value) {
            users.forEach { user ->
                key(user.account.loginName) {
                    Row(
                        modifier = Modifier
                            .clickable {
                                // The clipboard is written before the callback runs, so the
                                // password can already be pasted when the selection is handled.
                                copyPasswordToClipboard(context, user.account.password)
                                onTestSelected(user.account)
                            }
                            .fillMaxSize()
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = user.account.loginName, style = MaterialTheme.typography.body1)
                        // Premium accounts get a crown icon after the name. It is decorative, so
                        // it has no content description.
                        if (user.hasPremium) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_crown),
                                contentDescription = null,
                                modifier = Modifier.padding(start = 12.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Any appBrand not matched below returns false, so every category starts collapsed for unknown
 * brands.
 */
fun shouldBeExpanded(
    appBrand: Int,
    category: String,
    userBrand: String?
): Boolean {
    // A missing brand becomes an empty string before lookup, so getFromString never receives null.
    val accountBrand = AccountBrand.getFromString((userBrand ?: ""))

    return when (appBrand) {
        // Both checks must pass here. A category whose name contains GMXNET's visible string but
        // whose first user has another brand stays collapsed.
        AccountBrand.GMX.intValue -> {
            category.contains(AccountBrand.GMXNET.userVisibleStr) &&
                    accountBrand == AccountBrand.GMXNET
        }

        // This branch needs an exact name match, unlike the EUE branch, which accepts any category
        // containing the brand's visible string.
        AccountBrand.WEBDE.intValue -> {
            category == AccountBrand.WEBDE.value
        }

        AccountBrand.MAILCOM.intValue -> {
            category == AccountBrand.MAILCOM.value
        }

        AccountBrand.EUE.intValue -> {
            category.contains(AccountBrand.EUE.userVisibleStr)
        }

        else -> false
    }
}

/**
 * Preview with a fixed brand number and no-op callbacks. onClose falls back to its default.
 */
@Composable
fun DeveloperDialogComposablePreview() {
    DeveloperDialogComposable(
        appBrand = 3,
        onDismiss = {},
        onTestSelected = {
        }
    )
}

private fun copyPasswordToClipboard(context: Context, password: String) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Replaces the primary clip with the password as plain text. "password" is only the clip's
    // label, not its content.
    clipboardManager.setPrimaryClip(ClipData.newPlainText("password", password))
}
