/*
 * Data holder pairing an Int errorMessage with a String messageBody; both are mutable.
 */
package com.meltarix.portal.mailview.viewitem

data class DecryptionErrorViewItem(var errorMessage: Int, var messageBody: String) {
}
