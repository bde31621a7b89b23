/*
 * Reports whether one inbox is available for an account by combining a preference flag with that
 * account's stored smart-inbox permission.
 */
package com.meltarix.portal.manager

import android.content.SharedPreferences
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.ui.smartinbox.PermissionStatus
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import dagger.Lazy

class OneInboxRampUpManager(
    private val preferences: Lazy<SharedPreferences>,
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
) {
    fun isOneInboxAvailableByCocos(accountUuid: String): Boolean {
        val isRampUpEnabled = preferences.get().getBoolean("feature.mail.one.inbox.ramp.up", false)
        val data = smartInboxPermissionStore.readPermission(accountUuid, PermissionType.SI_SMART_INBOX)
        // True only when the permission state is VALID and the flag is set; a missing permission
        // record or an unset flag gives false.
        return data?.state == PermissionStatus.VALID &&
            isRampUpEnabled
    }
}
