/*
 * Declares a file-private delay constant of 1250 for the activate button.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel

private const val ACTIVATE_BUTTON_DELAY = 1_250L
