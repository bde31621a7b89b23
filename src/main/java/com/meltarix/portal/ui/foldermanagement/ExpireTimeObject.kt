/*
 * Pairs a number of days with the label shown for it.
 */
package com.meltarix.portal.ui.foldermanagement

data class ExpireTimeObject(val days: Int, val prettyPrintString: String)
