/*
 * Immutable data holder of two Int values: signatureTitle and signatureDescription.
 */
package com.meltarix.portal.mailview.viewitem

data class PgpSignatureViewItem(
    val signatureTitle: Int,
    val signatureDescription: Int
) {
}
