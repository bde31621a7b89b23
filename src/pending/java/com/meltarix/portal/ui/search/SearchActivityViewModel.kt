package com.meltarix.portal.ui.search

const val MAX_SMART_SEARCH_QUERY_LENGTH = 120

private const val DELAY_BEFORE_LOCAL_SEARCH = 300L

/**
 * Added on top of the local search delay, giving 300 + 200 = 500 ms before a remote search.
 */
private const val ADDITIONAL_DELAY_BEFORE_REMOTE_SEARCH = 200L
