/*
 * Declares a login wizard step subtype that adds no members beyond LoginWizardStep.
 */
package com.meltarix.portal.android.lib.moduleintegrator.module

interface ComposeStep : LoginWizardStep
