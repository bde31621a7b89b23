/*
 * Decides whether a PCL display filter may be shown by checking it against the caller-set location
 * and current account, the onboarding config, the online storage module state, eSIM eligibility
 * and a display-count cap. Callers set pclLocation and currentAccount before calling isValid.
 * isValid runs each check in turn and returns false at the first mismatch, and a null field on the
 * filter skips its check. The tag argument only turns on the onboarding and one-inbox checks for
 * two fixed tag values.
 */
package com.meltarix.portal.pcl

import com.meltarix.android.pcl.validation.DisplayFilterValidator
import com.meltarix.portal.MailApplication
import com.meltarix.portal.android.lib.moduleintegrator.host.model.Capability
import com.meltarix.portal.android.lib.moduleintegrator.module.features.AutoUploadModuleFeature
import com.meltarix.portal.android.lib.moduleintegrator.module.features.CloudModuleFeatures
import com.meltarix.portal.android.mail.account.manager.AccountManager
import com.meltarix.portal.android.mail.commons.esim.ESimRepository
import com.meltarix.portal.android.remoteconfig.cocosconfig.configblock.OnboardingWizardConfigSharedPrefWrapper
import com.meltarix.portal.modules.ModuleType
import com.meltarix.portal.modules.ModulesManager

class PCLDisplayFilterValidator(
    mailApplication: MailApplication,
    private val onboardingWizardConfigSharedPrefWrapper: OnboardingWizardConfigSharedPrefWrapper,
    private val eSimRepository: ESimRepository,
    private val accountManager: AccountManager
) : DisplayFilterValidator<PCLDisplayFilter>(PCLDisplayFilter::class.java) {

    private val modulesManager: ModulesManager = mailApplication.modulesManager

    var pclLocation: PclLocation? = null

    /**
     * Must be non-null when a filter sets currentAccountHasUsedOneInbox or mailStorageQuotaRange,
     * because those checks dereference it with !!.
     */
    var currentAccount: PclFilterValidatorAccount? = null

    override suspend fun isValid(
        displayFilter: PCLDisplayFilter,
        displayCount: Int,
        tag: String?
    ): Boolean {
        if (tag == ONBOARDING_WIZARD_CONFIG_TAG) {
            if (isConfigRefsNotMatching(displayFilter)) return false
        }

        if (tag == ONEINBOX_TEST_FEEDBACK_PCL_TAG) {
            if (currentAccount?.isOneInboxSelected == true) return false
        }

        if (!isLocationMatching(displayFilter)) return false

        displayFilter.currentAccountSupportsCloud?.let {
            if (!matchesOnlineStorageConstraints(it)) return false
        }

        displayFilter.isAutoUploadEnabled?.let {
            if (it != isAutoUploadEnabled()) return false
        }

        // A filter account UUID also rejects the filter when no current account is set.
        displayFilter.accountUuid?.let {
            if (currentAccount?.accountUuid != it) {
                return false
            }
        }

        displayFilter.currentAccountHasUsedOneInbox?.let {
            if (currentAccount!!.hasUsedOneInbox != it) {
                return false
            }
        }

        // Both limits are inclusive: with limits of 80 and 95, a full percentage of 95 passes and
        // 95.5 fails.
        displayFilter.mailStorageQuotaRange?.let {
            if (currentAccount!!.mailStorageFullPercentage < it.lowerLimitPercentage) {
                return false
            }
            if (currentAccount!!.mailStorageFullPercentage > it.upperLimitPercentage) {
                return false
            }
        }

        // Passes only when the filter's flag equals the device and account eSIM result, and then
        // applies the same display cap as below.
        displayFilter.isEsimCapable?.let {
            return when (it) {
                hasEsimSupport() ->
                    displayFilter.maxDisplayCount == null ||
                        displayFilter.maxDisplayCount!! > displayCount
                else -> false
            }
        }

        // The cap is strict: with maxDisplayCount 3, display counts 0 to 2 pass and 3 fails.
        return displayFilter.maxDisplayCount == null || displayFilter.maxDisplayCount!! > displayCount
    }

    /**
     * Returns true, meaning reject, when no onboarding config reference is stored, when the filter
     * has none, or when the two differ.
     */
    private fun isConfigRefsNotMatching(displayFilter: PCLDisplayFilter): Boolean {
        val configRef = onboardingWizardConfigSharedPrefWrapper.getConfigReferenceName()
        return if (!configRef.isNullOrBlank()) {
            displayFilter.configRef.isNullOrBlank() ||
                (displayFilter.configRef != onboardingWizardConfigSharedPrefWrapper.getConfigReferenceName()) // check if configs are same to show same pcl
        } else
            true
    }

    /**
     * The filter's cloud flag must equal the account's CLOUD capability, and when the filter asks
     * for cloud, the online storage module must also be enabled.
     */
    private fun matchesOnlineStorageConstraints(shouldAccountSupportCloud: Boolean): Boolean {
        return shouldAccountSupportCloud == hasCloudCapabilities() &&
                (
                    !shouldAccountSupportCloud || modulesManager.getEnabledModule(
                            ModuleType.ONLINE_STORAGE
                        ) != null
                    )
    }

    /**
     * The filter location is a comma-separated list, so "a, b" matches location names a and b
     * after trimming. A filter without a location passes only at MAIL_LIST.
     */
    private fun isLocationMatching(displayFilter: PCLDisplayFilter): Boolean {
        if (pclLocation == null) return displayFilter.location == null
        return displayFilter.location?.let { location ->
            val assignedLocations = location
                .split(",")
                .map { it.trim() }
            assignedLocations.contains(this.pclLocation?.locationName)
        } ?: (pclLocation == PclLocation.MAIL_LIST)
    }

    /**
     * False when the online storage module is not enabled, has no auto-upload feature, or has that
     * feature under another type.
     */
    private fun isAutoUploadEnabled(): Boolean {
        val module = modulesManager.getEnabledModule(ModuleType.ONLINE_STORAGE)
        return (
            module?.moduleFeatures
                ?.get(CloudModuleFeatures.AUTOUPLOAD)
                as? AutoUploadModuleFeature
            )?.isActive ?: false
    }

    private fun hasCloudCapabilities(): Boolean {
        return currentAccount?.capabilities?.contains(Capability.CLOUD) ?: false
    }

    /**
     * Requires an eSIM-capable device and every account to be eligible, so with no accounts a
     * capable device passes.
     */
    private suspend fun hasEsimSupport(): Boolean {
        if (!eSimRepository.isESimCapableDevice)  return false

        accountManager.accounts.forEach {
            if (!eSimRepository.isEligibleForEsimOffer(it.accountId)) return false
        }
        return true
    }

    companion object {
        private const val ONBOARDING_WIZARD_CONFIG_TAG = "onboarding_wizard_config_tag"
        private const val ONEINBOX_TEST_FEEDBACK_PCL_TAG = "one_inbox_test_feedback_pcl"
    }
}
