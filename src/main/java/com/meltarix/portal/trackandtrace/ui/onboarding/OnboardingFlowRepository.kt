/*
 * Chooses which onboarding flow to show for an account, based on its stored smart inbox
 * permission. flowByAccount reads the SI_SMART_INBOX permission off the main thread and disables
 * the wizard when none is stored. Otherwise it passes the record to flowByPermission. That method
 * combines two things: whether the permission version reaches
 * SmartInboxSettingsHelper.SI_PERMISSION_VERSION_INT, and whether the record is active, inactive
 * or undefined.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

import android.annotation.SuppressLint
import com.meltarix.portal.ads.ApplicationHelper
import com.meltarix.portal.android.mail.commons.smartinbox.PermissionType
import com.meltarix.portal.ui.smartinbox.PermissionData
import com.meltarix.portal.ui.smartinbox.SmartInboxPermissionStore
import com.meltarix.portal.ui.smartinbox.SmartInboxSettingsHelper
import com.meltarix.portal.ui.smartinbox.isActive
import com.meltarix.portal.ui.smartinbox.isInactive
import com.meltarix.portal.ui.smartinbox.isUndefined
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OnboardingFlowRepository(
    private val smartInboxPermissionStore: SmartInboxPermissionStore,
    private val applicationHelper: ApplicationHelper
) {
    suspend fun flowByAccount(accountUuid: String): OnboardingFlow {
        val smartInboxPermissionData: PermissionData? = readPermissionFromDb(accountUuid)
        // If SI permission data is null then return DISABLED
        if (smartInboxPermissionData == null) {
            // set to disabled
            return OnboardingFlow.WIZARD_DISABLED
        } else {
            return flowByPermission(smartInboxPermissionData)
        }
    }

    @SuppressLint("WrongConstant")
    fun flowByPermission(smartInboxPermissionData: PermissionData): OnboardingFlow {
        // Cases are checked from top to bottom. An accepted version with an inactive state shows
        // every step, and an accepted version with an active state skips the smart inbox page.
        // Every other combination disables the wizard.
        return when {
            acceptedViaTermsAndCondition(smartInboxPermissionData) && smartInboxPermissionData.isInactive() -> OnboardingFlow.SHOW_ALL_STEPS
            acceptedViaTermsAndCondition(smartInboxPermissionData) && smartInboxPermissionData.isActive() -> OnboardingFlow.SKIP_SMART_INBOX_STEP
            !acceptedViaTermsAndCondition(smartInboxPermissionData) && smartInboxPermissionData.isInactive() -> OnboardingFlow.WIZARD_DISABLED
            smartInboxPermissionData.isUndefined() -> OnboardingFlow.WIZARD_DISABLED
            else -> OnboardingFlow.WIZARD_DISABLED
        }
    }


    private suspend fun readPermissionFromDb(accountUuid: String): PermissionData? {
        // Moves the store read onto the IO dispatcher.
        return withContext(Dispatchers.IO) {
            smartInboxPermissionStore.readPermission(accountUuid, PermissionType.SI_SMART_INBOX)
        }
    }

    /**
     * Method checks if terms and condition is accepted by user.
     * Only SI_SMART_INBOX permissions are accepted here; other types throw.
     */
    private fun acceptedViaTermsAndCondition(permissionData: PermissionData): Boolean =
        if (permissionData.type == PermissionType.SI_SMART_INBOX) {
            // The version is turned into an integer before the comparison, and a version equal to
            // the threshold counts as accepted.
            applicationHelper.generateVersionCodeInt(permissionData.version) >= SmartInboxSettingsHelper.SI_PERMISSION_VERSION_INT
        } else {
            // A record of any other type throws here, so flowByPermission fails for it instead of
            // returning a flow.
            throw IllegalArgumentException("Failed requirement.")
        }

}
