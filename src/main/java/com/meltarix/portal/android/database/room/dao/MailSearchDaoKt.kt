@file:JvmName("MailSearchDaoKt")

package com.meltarix.portal.android.database.room.dao

/**
 * Upper bound on remembered query text length, in characters.
 */
const val MAX_NUMBER_OF_QUERY_CHARACTERS_TO_REMEMBER = 1000

/**
 * Placeholder error text that MailTable.text can hold instead of a body; it is never indexed as a
 * search body.
 */
const val ERROR_MESSAGE_COULD_NOT_CREATE_ALL_PARTS =
    "com.meltarix.unifiedinternet.ErrorMessageCouldNotCreateAllParts"
