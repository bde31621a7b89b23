package com.meltarix.portal.mailview.mailheader

/**
 * One RFC header line of a mail as the header dialog lists it: its name (empty for a plain message
 * row) and its value.
 */
data class RfcHeader(val key: String, val value: String)
