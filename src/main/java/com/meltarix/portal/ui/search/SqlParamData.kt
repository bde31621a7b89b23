package com.meltarix.portal.ui.search

/**
 * Pairs a SQL selection string with the arguments for its placeholders.
 */
class SqlParamData (val selection: String, val selectionArgs: Array<String>)
