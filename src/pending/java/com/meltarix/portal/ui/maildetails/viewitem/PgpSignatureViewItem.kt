/*
 * Holds two mutable Ints, signatureTitle and signatureDescription, for the signature item.
 */
package com.meltarix.portal.ui.maildetails.viewitem

data class PgpSignatureViewItem(
    var signatureTitle: Int,
    var signatureDescription: Int
)
