/*
 * Holds a button's label, whether it is the primary action, and its premium styling flag.
 */
package com.meltarix.portal.helpandfeedback.ui

data class ButtonConfig(
        val isPrimaryAction: Boolean,
        val label: String,
        val applyPremiumLookAndFeel: Boolean = false
)
