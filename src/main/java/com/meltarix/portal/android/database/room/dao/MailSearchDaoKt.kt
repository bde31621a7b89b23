@file:JvmName("MailSearchDaoKt")

package com.meltarix.portal.android.database.room.dao

/**
 * Upper bound on remembered query text length, in characters.
 */
const val MAX_NUMBER_OF_QUERY_CHARACTERS_TO_REMEMBER = 1000
