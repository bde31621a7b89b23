/*
 * Declares a file-private Long delay constant whose value is 1250.
 */
package com.meltarix.portal.trackandtrace.ui.onboarding.viewmodel

private const val ACTIVATE_BUTTON_DELAY: Long = 1250
