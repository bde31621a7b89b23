package com.meltarix.portal.android.mail.draftsync.entities

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * Selects each draft joined with only its latest revision: the one with the newest creation date.
 * A draft with no revision yields no row here.
 */
@DatabaseView("$SELECT_DRAFT_AND_REVISIONS FROM $TABLE_DRAFTS INNER JOIN $TABLE_REVISIONS ON $TABLE_REVISIONS.$COLUMN_DRAFT_ID=$TABLE_DRAFTS.$COLUMN_ID WHERE $TABLE_REVISIONS.$COLUMN_ID = (SELECT r.$COLUMN_ID FROM $TABLE_REVISIONS r WHERE r.$COLUMN_DRAFT_ID = $TABLE_DRAFTS.$COLUMN_ID ORDER BY r.$COLUMN_DATE DESC LIMIT 1)", viewName = VIEW_NAME_DRAFT_REVISION)
data class DraftRevisionView(
        @ColumnInfo(name = "draftId")
        val draftId: Long,

        @ColumnInfo(name = "revisionId")
        val revisionId: Long
)
