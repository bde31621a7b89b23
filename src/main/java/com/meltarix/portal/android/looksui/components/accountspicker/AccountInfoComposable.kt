package com.meltarix.portal.android.looksui.components.accountspicker

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meltarix.portal.android.looksui.LooksTheme
import com.meltarix.portal.looksui.R

/**
 * The account's avatar, name and address, with the actions to remove the account from the device
 * (only when allowed) and to delete it.
 */
@Composable
fun AccountInfo(
    visible: String,
    accountHint: String,
    canRemoveAccounts: Boolean,
    onRemoveAccountClick: () -> Unit,
    onDeleteAccountClick: () -> Unit,
    avatarUri: Uri? = null,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        AccountDetailCore(fullname = visible, mailAddress = accountHint, avatarImageUri = avatarUri)
        if (canRemoveAccounts) {
            TextButton(onClick = onRemoveAccountClick) {
                Text(stringResource(R.string.looks_account_info_remove_account))
            }
        }
        TextButton(onClick = onDeleteAccountClick) {
            Text(stringResource(R.string.looks_account_info_delete_account))
        }
    }
}

/**
 * The storage card: total as title, what is left as message and the used share (0..100) as bar.
 */
@Composable
fun StorageInfo(title: String, message: String, quota: Int, progressIndicatorColor: Color) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = title, style = LooksTheme.typography.subtitle1)
        LinearProgressIndicator(
            progress = quota / 100f,
            modifier = Modifier.fillMaxWidth(),
            color = progressIndicatorColor,
        )
        Text(text = message, style = LooksTheme.typography.body2)
    }
}

/**
 * The upgrade card: title, message and the button that starts the upgrade.
 */
@Composable
fun UpgradeInfo(title: String, message: String, actionButton: String, onClickUpgrade: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = title, style = LooksTheme.typography.subtitle1)
        Text(text = message, style = LooksTheme.typography.body2)
        Button(onClick = onClickUpgrade) {
            Text(actionButton)
        }
    }
}
