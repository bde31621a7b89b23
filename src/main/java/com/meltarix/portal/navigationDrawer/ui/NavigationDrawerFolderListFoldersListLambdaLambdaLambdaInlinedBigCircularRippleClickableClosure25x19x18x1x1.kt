/*
 * Click callback that opens folder management for the selected account: it builds an explicit
 * intent to FolderManagementActivity, attaches the account id and starts it through the result
 * launcher.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity

class NavigationDrawerFolderListFoldersListLambdaLambdaLambdaInlinedBigCircularRippleClickableClosure25x19x18x1x1(
    private val folderSettingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val selectedAccountId: Long,
) : () -> Unit {
    override operator fun invoke() {
        val intent = Intent(context, FolderManagementActivity::class.java)
        // The account id is sent as a Long extra under this literal key.
        intent.putExtra("FolderManagementActivity.accountId", selectedAccountId)
        folderSettingsLauncher.launch(intent)
    }
}
