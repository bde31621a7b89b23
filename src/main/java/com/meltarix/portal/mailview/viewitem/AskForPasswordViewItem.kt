/*
 * Mutable data holder whose single flag, showError, callers may change after creation.
 */
package com.meltarix.portal.mailview.viewitem

data class AskForPasswordViewItem(var showError: Boolean)
