package com.meltarix.portal.android.onlinestorage.preferences.settings

// Default key for list items: no explicit key.
private val DefaultItemKey = { _: Any? -> null }
