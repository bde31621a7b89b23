package com.meltarix.portal.database.repositories

/**
 * This is the SharedPreferences file name, and the type list key is stored under it.
 */
private const val FILE_TYPE_PREFERENCES = "file_type_prefs"
private const val SUPPORTED_FILE_TYPES_PREF_KEY = "type_list"
private const val ATTACHMENT_FILE_PREFIX_PREVIEW = "attachment_preview_"
