/*
 * Starts an onboarding activity for each wizard value, with an intent built from the context, that
 * value and a fixed label.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.collectLatest

suspend fun MailListFragment.collectSmartInboxWizard() {
    viewModel.smartInboxWizardFlow.collectLatest {
        requireContext().apply {
            // The qualified this makes the fragment start the activity.
            this@collectSmartInboxWizard.startActivity(
                mailListModuleAdapter.getOnboardingIntent(this, it, "toggledialog")
            )
        }
    }
}
