/*
 * Decides whether the onboarding wizard shows an in-app purchase tip for one account, fills that
 * tip's views, and sends its button into the host's purchase flow. shouldShowTip combines the
 * module's feature switch, whether purchase data has loaded, a brand exclusion list and the
 * account's paid status. It also checks an in-memory flag that iapFlowSuccess sets, so once a
 * purchase succeeds the tip stays hidden even before the repository reports the account as paid.
 */
package com.meltarix.portal.android.mail.login.onboarding

import android.view.View
import android.widget.TextView

import com.meltarix.portal.android.inapppurchase.repository.InAppPurchaseAvailabilityRepo
import com.meltarix.portal.android.lib.ExcludeFromJacocoGeneratedReport
import com.meltarix.portal.android.lib.moduleintegrator.module.LoginWizardHostCallback
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.LoginModuleAdapter
import com.meltarix.portal.android.mail.login.R
import com.meltarix.portal.android.mail.premium.EntryPoint

import timber.log.Timber

class TipSetupHelper(
    private val account: Account2,
    private val loginWizardHostCallback: LoginWizardHostCallback,
    private val inAppPurchaseAvailabilityRepo: InAppPurchaseAvailabilityRepo,
    private val loginModuleAdapter: LoginModuleAdapter,
) {

    /**
     * This flag lives only as long as this instance and is not persisted.
     */
    private var wasProductBoughtRecently = false

    fun iapFlowSuccess() { wasProductBoughtRecently = true }

    fun openTipIapFlow() = loginWizardHostCallback.openIapFlow(EntryPoint.MAIL_ONBOARDING_TIP.entryPointId)

    @ExcludeFromJacocoGeneratedReport
    fun setupTipBlock(
        tipContainer: View,
    ) {
        Timber.d("TipSetupHelper instance: $this")
        // The brand's user-visible name is inserted into the localized subline.
        val localizedSubText = tipContainer.resources.getString(
            R.string.login_wizard_tip_subline,
            account.brand.userVisibleStr
        )
        val tipSubText = tipContainer.findViewById<TextView>(R.id.wizardTipSubLine)
        tipSubText.text = localizedSubText

        val openTipIapFlow = tipContainer.findViewById<TextView>(R.id.wizardTipButton)
        openTipIapFlow.setOnClickListener {
            openTipIapFlow()
        }
    }

    /**
     * The checks run left to right and stop at the first failure, so an EUE, GMXCOM or UNKNOWN
     * account gets false even when purchases are available and the data has loaded.
     */
    fun shouldShowTip() =
        loginModuleAdapter.isIapFeatureAvailable(account.accountId.databaseId) &&
            !wasProductBoughtRecently &&
            inAppPurchaseAvailabilityRepo.isDataAvailable().value &&
            !setOf(AccountBrand.EUE, AccountBrand.GMXCOM, AccountBrand.UNKNOWN).contains(account.brand) &&
            !inAppPurchaseAvailabilityRepo.isPaidAccount(account.accountId.uuid)

}
