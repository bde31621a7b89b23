package com.meltarix.portal.trackandtrace.ui.onboarding

/**
 * Result of OnboardingFlowRepository, which decides which of these the account gets.
 */
enum class OnboardingFlow{
    // all onboarding pages are shown
    SHOW_ALL_STEPS,
    // the smart inbox page is skipped
    SKIP_SMART_INBOX_STEP,
    // the wizard is not shown
    WIZARD_DISABLED;
}
