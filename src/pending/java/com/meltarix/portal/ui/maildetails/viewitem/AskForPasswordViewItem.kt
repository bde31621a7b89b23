/*
 * A data class with one mutable flag, showError, for the password prompt item.
 */
package com.meltarix.portal.ui.maildetails.viewitem

data class AskForPasswordViewItem(var showError: Boolean)
