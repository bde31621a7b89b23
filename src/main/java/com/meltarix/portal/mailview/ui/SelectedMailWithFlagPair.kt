package com.meltarix.portal.mailview.ui

/**
 * Pairs this mail with the given flag.
 */
private fun SelectedMail.selectedMailWithFlagPair(isMailOffline: Boolean): Pair<SelectedMail, Boolean> =
    Pair(this, isMailOffline)
