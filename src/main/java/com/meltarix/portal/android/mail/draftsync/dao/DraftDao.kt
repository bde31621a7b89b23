/*
 * Room DAO for the drafts database, covering drafts, their revisions and the attachments of each
 * revision. New drafts go through insertDraftWithAttachments, which inserts the draft and then
 * hands its generated id to insertNewRevisionForDraft, where the revision and attachments are tied
 * to that id. Both run as one transaction, so if any insert fails, all of them roll back. The
 * other queries read, update or delete rows by account, id, uid or revision id.
 */
package com.meltarix.portal.android.mail.draftsync.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.meltarix.portal.android.mail.draftsync.entities.Draft
import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment
import com.meltarix.portal.android.mail.draftsync.entities.DraftRevisionView
import com.meltarix.portal.android.mail.draftsync.entities.Revision
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow

@Dao
interface DraftDao {

    /**
     * Room returns the generated row id, which callers use as the draft id.
     */
    @Insert
    suspend fun insertDraft(draft: Draft): Long

    @Insert
    suspend fun insertRevision(revision: Revision): Long

    @Insert
    suspend fun insertAttachments(attachmentList: List<DraftAttachment>)

    @Transaction
    suspend fun insertDraftWithAttachments(
        draft: Draft,
        attachments: List<DraftAttachment>,
        revision: Revision
    ): Long {
        val draftId = insertDraft(draft)
        return insertNewRevisionForDraft(draftId, attachments, revision)
    }

    @Transaction
    suspend fun insertNewRevisionForDraft(
        draftId: Long,
        attachments: List<DraftAttachment>,
        revision: Revision
    ): Long {
        // The revision is copied with the fresh draftId, so any draftId on the passed object is
        // ignored; the returned row id becomes the revisionId of the attachments.
        val revisionId = insertRevision(revision.copy(draftId = draftId))

        // Each attachment is re-pointed at the new revision; an empty list inserts no rows.
        val attachmentList = attachments.map {
            it.copy(revisionId = revisionId)
        }

        insertAttachments(attachmentList)
        // The draft id is returned, not the revision id, so both insert methods give callers the
        // same kind of id.
        return draftId
    }

    @Query("SELECT * FROM draft WHERE accountId = :accountId")
    fun getAllDrafts(accountId: Long): List<Draft>

    /**
     * Both the id list and accountId must match, so ids from another account are left unchanged;
     * an empty list updates nothing.
     */
    @Query("UPDATE draft SET hiddenState=:hiddenState WHERE id IN (:draftIds) AND accountId=:accountId")
    suspend fun updateDraftHiddenState(draftIds: List<Long>, hiddenState: Int, accountId: Long)

    @Query("""SELECT draft.*
    FROM draft
    WHERE accountId = :accountId AND hiddenState = :hiddenState""")
    /**
     * Reads once; see the Flow variant below for a stream that follows changes.
     */
    suspend fun getAllDraftsWithHiddenState(accountId: Long, hiddenState: Int): List<Draft>

    @Query("""SELECT draft.*
    FROM draft
    WHERE accountId = :accountId AND hiddenState = :hiddenState""")
    /**
     * Room re-runs this query and emits a new list whenever the draft table changes.
     */
    fun getDraftsFlowWithHiddenState(accountId: Long, hiddenState: Int): Flow<List<Draft>>

    @Query("SELECT * FROM draft WHERE id IS :id")
    suspend fun getDraftById(id: Long): Draft

    @Query("UPDATE draft SET content_uri=:mailBodyUri WHERE id IS :revisionId")
    fun updateBodyUriForDraft(revisionId: Long, mailBodyUri: String)

    /**
     * Rows are matched by primary key; the returned count is how many rows were actually updated.
     */
    @Update
    fun updateDrafts(drafts: List<Draft>): Int

    @Query("DELETE FROM draft WHERE accountId IS :accountId")
    fun deleteDraftsByAccountId(accountId: Long)

    @Query("SELECT * FROM revision WHERE id IS :id")
    fun getRevisionById(id: Long): Revision

    /**
     * The highest revision_id is treated as the latest; this returns null when the draft has no
     * revisions.
     */
    @Query("SELECT * FROM draft_revision WHERE draft_id = :draftId ORDER BY revision_id DESC LIMIT 1")
    suspend fun getLatestRevision(draftId: Long): Revision?

    @Query("DELETE FROM draft WHERE id IS :id")
    fun deleteDraftById(id: Long)

    @Query("UPDATE draft SET uid=:draftUid WHERE id IS :draftId")
    fun updateUidForDraft(draftId: Long, draftUid: String)

    @Query("SELECT * FROM draft WHERE uid IS :uid")
    fun getDraftByUid(uid: String): Draft?

    @Query("DELETE FROM draft WHERE uid in (:uidList)")
    fun deleteDraftsByUid(uidList: List<String>)

    /**
     * Sync state is stored on each revision row, not on the draft.
     */
    @Query("UPDATE draft_revision SET sync_state=:draftSyncState WHERE draft_revision.revision_id=:revisionId")
    fun updateSyncState(revisionId: Long, draftSyncState: DraftSyncState)

    @Query("UPDATE draft_revision SET preview_text=:previewText WHERE draft_revision.revision_id=:revisionId")
    fun updateDraftRevisionPreviewText(revisionId: Long, previewText: String)

    /**
     * The inner joins drop any draft that has no revision matching last_revision_id or no
     * account_draft_ids row.
     */
    @Transaction
    @Query(
        """SELECT draft.id, draft.uid, draft.hiddenState, draft_revision.*, account_draft_ids.moz_drafts_folder_id AS folderId
       FROM draft
       JOIN draft_revision ON (draft.last_revision_id = draft_revision.revision_id)
       JOIN account_draft_ids ON (draft.accountId = account_draft_ids.account_id)"""
    )
    /**
     * The Flowable re-emits the full list whenever any table in the query changes.
     */
    fun getDraftUpdates(): Flowable<List<DraftRevisionView>>

    /**
     * Returns only the id of the newest revision, ordered the same way as getLatestRevision.
     */
    @Transaction
    @Query("SELECT revision_id FROM draft_revision WHERE draft_id = :draftId ORDER BY revision_id DESC LIMIT 1")
    suspend fun getLatestRevisionIdForDraft(draftId: Long): Long?

    @Transaction
    @Query("DELETE FROM revision WHERE id <> :revisionIdToKeep AND draft_id = :draftId")
    fun cleanRevisionsForDraft(revisionIdToKeep: Long, draftId: Long): Int
}
