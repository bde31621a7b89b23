/*
 * Holds shared SQL fragments and limits for mail queries, which Java callers reach through the
 * class name MailDaoKt.
 */
@file:JvmName("MailDaoKt")

package com.meltarix.portal.android.database.room.dao

/**
 * The fragment starts with AND, so it can only follow an existing WHERE clause.
 */
private const val EXCLUDE_HIDDEN_TRASH_SPAM_DRAFTS_OUTBOX: String =
    """AND isHidden = 0
    AND folderType != 3
    AND folderType != 5
    AND folderType != 1
    AND folderType != 4"""

const val FTS_HIGHLIGHT_TAG = "ftsHighlight"

private const val ORDERED_BY_INTERNAL_DATE_DESC = "ORDER BY internalDate DESC"

const val MAX_NUMBER_OF_SEARCH_MESSAGES = 100
