/*
 * Keeps MailSearch in step with MailTable through queries that Room generates, plus two default
 * methods. Synchronizing first adds a MailSearch row for every MailTable id that lacks one. It
 * then deletes rows whose docid no longer exists in MailTable. Finally it fills textBody and
 * preview wherever MailTable has data that MailSearch is missing. That last step reads the
 * incomplete rows, fetches MailTable text and preview in id chunks, and writes completed copies
 * back through the replacing insert.
 */
package com.meltarix.portal.android.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltarix.portal.android.database.room.entities.MailBodyPreviewEntity
import com.meltarix.portal.android.database.room.entities.MailSearchEntity

/**
 * This dao is responsible for the FTS Table ([MailSearchEntity]) which is called MailSearch.
 * */
@Dao
interface MailSearchDao {

    /**
     * With REPLACE, a row whose key already exists is overwritten instead of failing. The result
     * holds the row id of each inserted entity.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceList(obj: List<MailSearchEntity>): List<Long>

    /**
     * New rows get docid and id set to the same MailTable id; their text columns stay unset until
     * updateMissingTextBodiesAndPreviews fills them.
     */
    @Query(
        """INSERT INTO MailSearch (docid, id)
                    SELECT id, id FROM MailTable
                    WHERE NOT EXISTS(
                        SELECT 1 FROM MailSearch WHERE MailTable.id = MailSearch.docid
                    );
            """
    )
    suspend fun insertAllMissingEntities()

    @Query(
        value =
        """
            DELETE FROM MailSearch
            WHERE NOT EXISTS(
                SELECT 1 FROM MailTable WHERE MailTable.id = MailSearch.docid
            );
            """
    )
    suspend fun deleteAllObsoleteEntities()

    @Query("SELECT * FROM mailSearch")
    suspend fun getMailSearchEntities(): List<MailSearchEntity>

    @Query("INSERT INTO mailSearchQueryHistory (searchQuery, rowIds) VALUES(:searchQuery,:foundMailIds)")
    suspend fun rememberQueryForMails(searchQuery: String, foundMailIds: Collection<@JvmSuppressWildcards Long>)

    /**
     * A row qualifies if its textBody is missing and MailTable has text other than the error
     * marker. It also qualifies if its preview is missing and MailTable has a preview.
     */
    @Query(
        """
        SELECT MailTable.id AS id, MailSearch.textBody AS textBody, MailSearch.preview AS preview
        FROM MailTable
        INNER JOIN MailSearch ON MailTable.id = MailSearch.docid
        WHERE ((MailSearch.textBody IS NULL AND MailTable.text IS NOT NULL AND MailTable.text != '$ERROR_MESSAGE_COULD_NOT_CREATE_ALL_PARTS') OR
               (MailSearch.preview IS NULL AND MailTable.preview IS NOT NULL));"""
    )
    suspend fun getRowsWithMissingValues(): List<MailSearchEntity>

    /**
     * The join ensures each returned id exists in both tables.
     */
    @Query("SELECT MailSearch.id AS id, MailTable.text AS textBody, MailTable.preview AS preview FROM MailTable INNER JOIN MailSearch ON MailTable.id = MailSearch.docid WHERE MailTable.id IN (:mailIds) ;")
    suspend fun getTextBodyAndPreviewFor(mailIds: List<Long>): List<MailBodyPreviewEntity>


    /**
     * To make sure our Search Engine is up to date.
     * */
    suspend fun synchronizeWithMailTable() {
        // Inserting and deleting come before the update, so the update also fills rows created in
        // this pass and skips rows just removed.
        insertAllMissingEntities()
        deleteAllObsoleteEntities()
        updateMissingTextBodiesAndPreviews()
    }

    suspend fun updateMissingTextBodiesAndPreviews() {
        val rowsWithMissingData = getRowsWithMissingValues()

        // need to request it in parts because of SQLITE_MAX_VARIABLE_NUMBER limit
        val mailSearchRowWithMissingDataById = buildMap<Long, MailBodyPreviewEntity> {
            // Each IN list holds at most 950 ids; for example, 2000 rows produce three queries of
            // 950, 950 and 100 ids.
            for (rowsWithMissingDataChunk in rowsWithMissingData.chunked(950)) {
                val ids: List<Long> = rowsWithMissingDataChunk.map { it.rowId.toLong() }
                val mailBodyPreviewEntities = getTextBodyAndPreviewFor(ids)
                putAll(mailBodyPreviewEntities.associateBy { it.id })
            }
        }

        val missingDataMailSearchEntities = rowsWithMissingData.mapNotNull { mailSearch ->
            val mailBodyPreviewEntity = mailSearchRowWithMissingDataById[mailSearch.rowId.toLong()]
            // Rows without a match, or with neither text nor preview to offer, are left out of the
            // write.
            if (mailBodyPreviewEntity == null ||
                (mailBodyPreviewEntity.textBody == null && mailBodyPreviewEntity.preview == null)
            ) return@mapNotNull null

            // When MailTable holds only the error marker, the existing search body is kept, so the
            // marker text is not indexed.
            val textBody = if (mailBodyPreviewEntity.textBody == ERROR_MESSAGE_COULD_NOT_CREATE_ALL_PARTS) mailSearch.body else mailBodyPreviewEntity.textBody
            mailSearch.copy(body = textBody, preview = mailBodyPreviewEntity.preview)
        }
        // Writes the completed copies back, overwriting the existing rows that share their key.
        insertOrReplaceList(missingDataMailSearchEntities)
    }
}
