package com.meltarix.portal.android.mail.compose

/**
 * Opening tag of the block that marks a signature inside HTML mail bodies.
 */
const val DIV_SIGNATURE_TAG: String = "<div class=\"signature\">"
