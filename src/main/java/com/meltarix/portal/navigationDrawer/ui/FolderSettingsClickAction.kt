package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.meltarix.portal.ui.foldermanagement.FolderManagementActivity

/**
 * This is used when the FolderSettings button is clicked.
 * It starts a new [FolderManagementActivity] with the given [Context]
 * through the folderSettingsLauncher, passing the selectedAccountId.
 */
internal class FolderSettingsClickAction(
    private val folderSettingsLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val selectedAccountId: Long,
) :
    () -> Unit {

    /**
     * Being a function type lets this object be passed wherever a plain click callback is
     * expected.
     */
    override fun invoke() {
        openFolderSettings()
    }

    private fun openFolderSettings() {
        folderSettingsLauncher.launch(
            Intent(
                context,
                FolderManagementActivity::class.java,
            ).apply {
                // The receiving activity must read the account id under this exact key; renaming
                // it on one side only breaks the lookup.
                putExtra("FolderManagementActivity.accountId", selectedAccountId)
            },
        )
    }
}
