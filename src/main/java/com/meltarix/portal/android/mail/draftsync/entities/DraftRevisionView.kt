package com.meltarix.portal.android.mail.draftsync.entities

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * Selects each draft joined with only its latest revision: the one whose next revision id is null.
 * A draft with no revision yields no row here.
 */
@DatabaseView("$SELECT_DRAFT_AND_REVISIONS FROM $TABLE_DRAFTS INNER JOIN $TABLE_REVISIONS ON $TABLE_REVISIONS.$COLUMN_DRAFT_ID=$TABLE_DRAFTS.$COLUMN_ID WHERE $TABLE_REVISIONS.$COLUMN_NEXT_REVISION_ID IS NULL", viewName = VIEW_NAME_DRAFT_REVISION)
data class DraftRevisionView(
        @ColumnInfo(name = COLUMN_DRAFT_ID)
        val draftId: Long,

        @ColumnInfo(name = COLUMN_REVISION_ID)
        val revisionId: Long
)
