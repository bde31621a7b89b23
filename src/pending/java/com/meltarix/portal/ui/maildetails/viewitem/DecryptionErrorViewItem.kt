/*
 * Pairs an Int errorMessage with a String messageBody, and both can be reassigned.
 */
package com.meltarix.portal.ui.maildetails.viewitem

data class DecryptionErrorViewItem(
    var errorMessage: Int,
    var messageBody: String
)
