/*
 * Chooses the shown name of a folder: the passed name comes back unchanged unless the account is
 * isWEBDE and the folder type is 0, and then a string resource replaces it, picked by whether the
 * account's spam mode is THREE_WAY.
 */
package com.meltarix.portal.navigationDrawer.ui

import android.content.Context
import com.meltarix.portal.account.Preferences
import com.meltarix.portal.core.restmail.SpamSetting
import dagger.Reusable
import de.alritor.mobile.android.mail.R

@Reusable
class WebDe3WayInboxFolderNameSetter(
    private val context: Context,
    private val preferences: Preferences
) {

    fun getCheckedFolderName(accountId: Long, folderType: Int, folderName: String): String {
        var checkedFolderName = folderName
        if (isWebDe(accountId) && folderType == 0) {
            checkedFolderName = if (isWebDe3Way(accountId)) {
                context.getString(R.string.special_mailbox_name_inbox_webde)
            } else {
                context.getString(R.string.navigation_drawer_one_inbox_title)
            }
        }
        return checkedFolderName
    }

    /**
     * An id with no account in preferences yields false, so the folder name is kept as passed in.
     */
    private fun isWebDe(accountId: Long) = preferences.getAccount(accountId)?.isWEBDE ?: false

    private fun isWebDe3Way(accountId: Long): Boolean {
        return preferences.getAccount(accountId)?.spamSettingMode == SpamSetting.SpamMode.THREE_WAY
    }
}
