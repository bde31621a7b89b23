/*
 * Lets an implementer report the scrolled-to-bottom state and supply the toolbar title.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding

interface OnboardingPermissionFragmentListener {
    fun hasScrolledToBottom(): Boolean
    fun getToolbarTitle(): String
}
