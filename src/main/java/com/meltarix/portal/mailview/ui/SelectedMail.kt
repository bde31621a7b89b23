/*
 * Holds a mail id and whether that mail is loaded.
 */
package com.meltarix.portal.mailview.ui

data class SelectedMail(
    val mailId: Long,
    val isLoaded: Boolean,
)
