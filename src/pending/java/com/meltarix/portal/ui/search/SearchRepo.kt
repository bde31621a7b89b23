package com.meltarix.portal.ui.search

private const val SMART_SEARCH_TIMEOUT_IN_MS = 25000L
/**
 * Newest messages first by internal date.
 */
private const val REMOTE_ORDER_BY_INTERNAL_DATE = "INTERNALDATE desc"
