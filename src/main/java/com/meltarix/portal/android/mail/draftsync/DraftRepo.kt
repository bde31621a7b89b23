/*
 * Keeps a local database of mail drafts and their revisions and attachments in step with a remote
 * mail service, and presents them to callers as representation objects. Downloads merge remote
 * metadata into the database and fetch previews and bodies on demand. Local edits are stored as
 * new revisions through persistDraft. syncDraft then either records a size-based sync state or
 * queues an upload, and the queued work later calls uploadDraft, which maps the HTTP outcome to a
 * sync state and a SUCCESS, RETRY or FAILED result. Deletion is two-phase: drafts are first
 * hidden, then queued for delete, then removed remotely and locally.
 */
package com.meltarix.portal.android.mail.draftsync

import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.meltarix.portal.android.mail.draftsync.conversion.RepresentationConverter
import com.meltarix.portal.android.mail.draftsync.dao.DraftAttachmentDao
import com.meltarix.portal.android.mail.draftsync.dao.DraftDao
import com.meltarix.portal.android.mail.draftsync.entities.Draft
import com.meltarix.portal.android.mail.draftsync.entities.DraftAttachment
import com.meltarix.portal.android.mail.draftsync.entities.HiddenState
import com.meltarix.portal.android.mail.draftsync.entities.Revision
import com.meltarix.portal.android.mail.draftsync.enums.DraftAttachmentSourceType
import com.meltarix.portal.android.mail.draftsync.enums.DraftSyncState
import com.meltarix.portal.android.mail.draftsync.exceptions.DraftSyncException
import com.meltarix.portal.android.mail.draftsync.file.DraftStorageHandler
import com.meltarix.portal.android.mail.draftsync.helper.DraftSizeCalculator
import com.meltarix.portal.android.mail.draftsync.helper.hashStringWithSHA1
import com.meltarix.portal.android.mail.draftsync.network.Attachment
import com.meltarix.portal.android.mail.draftsync.network.MailMetaInfo
import com.meltarix.portal.android.mail.draftsync.operationqueue.DraftOperationEnqueuer
import com.meltarix.portal.android.mail.draftsync.rest.DraftNetworkExecutor
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.net.URI
import com.meltarix.portal.android.mail.draftsync.enums.DraftPriority
import java.util.Date

/**
 * Coordinates the network executor, the two DAOs, file storage and the operation queue; none of
 * its own fields hold mutable state, so all state lives in the database and files.
 */
class DraftRepo internal constructor(
    private val draftNetworkExecutor: DraftNetworkExecutor,
    internal val draftDao: DraftDao,
    private val draftAttachmentDao: DraftAttachmentDao,
    private val draftStorageHandler: DraftStorageHandler,
    private val representationConverter: RepresentationConverter,
    private val draftOperationEnqueuer: DraftOperationEnqueuer,
    private val moduleAdapter: DraftSyncModuleAdapter,
    private val draftSizeCalculator: DraftSizeCalculator
) {

    /**
     * Blocking method that reconciles local drafts with the remote list; it performs network and
     * database I/O on the calling thread.
     */
    fun downloadDrafts(accountId: Long) {

        val draftList = draftNetworkExecutor.downloadDraftsMetaInfo(accountId, null, emptyList())
        val localDrafts = draftDao.getAllDrafts(accountId)
        val remoteDrafts = draftList.mails
        // An empty local table is treated as a first sync: every remote draft is inserted without
        // comparison.
        if (localDrafts.isEmpty()) {
            moduleAdapter.addBreadCrumb("downloadDrafts - empty local db", emptyMap())
            insertDraftsToDb(remoteDrafts, accountId)
        } else {
            // When the response reports no modification, the local data is left untouched.
            if (draftList.isModified) {
                moduleAdapter.addBreadCrumb("downloadDrafts - response is modified", emptyMap())
                val localDraftUuidList = localDrafts.mapNotNull { it.uid }
                val upToDateRemoteDraftUuidList = remoteDrafts.mapNotNull {
                    it.attributes.mailIdentifier
                }
                // This is a list difference by uid. For example, local [a,b,c] and remote [b,c,d]
                // give a to remove, d to insert and b,c to update.
                val draftsToRemove = localDraftUuidList - upToDateRemoteDraftUuidList
                Timber.v("Drafts to remove from local: %s", draftsToRemove)
                draftDao.deleteDraftsByUid(draftsToRemove)
                val newDrafts = remoteDrafts.filterNot {
                    it.attributes.mailIdentifier in localDraftUuidList
                }
                insertDraftsToDb(newDrafts, accountId)
                val updatedDrafts = remoteDrafts.filter {
                    it.attributes.mailIdentifier in localDraftUuidList
                }.map {
                    // The non-null assertion holds because the filter above only keeps identifiers
                    // found in a list built with mapNotNull, and a null identifier never matches
                    // it. Only the read and flagged flags are copied from remote.
                    draftDao.getDraftByUid(it.attributes.mailIdentifier!!)?.apply {
                        isFlagged = it.attributes.isFlagged
                        isRead = it.attributes.isRead
                    }
                }
                for (draft in updatedDrafts) {
                    Timber.v("Draft to update %s", draft)
                }
                // Drafts whose uid no longer resolves locally come back as null from the map above
                // and are dropped here.
                val updatedCount =
                    draftDao.updateDrafts(updatedDrafts.filterNotNull())
                Timber.v("Number of updated drafts %s", updatedCount)
            }
        }
    }

    /**
     * A revision with no id cannot have stored attachments, so it is converted with hasAttachments
     * set to false; otherwise the flag reflects whether the DAO returns any attachments for that
     * revision.
     */
    internal suspend fun toDraftRepresentation(draft: Draft, it: Revision): DraftRepresentation? {
        return it.id?.run {
            draftAttachmentDao.getAttachmentsForRevision(this).let { attachments ->
                representationConverter.convertToDraftRepresentation(
                    draft = draft,
                    revision = it,
                    hasAttachments = attachments.isNotEmpty()
                )
            }
        } ?: run {
            representationConverter.convertToDraftRepresentation(
                draft = draft,
                revision = it,
                hasAttachments = false
            )
        }
    }

    suspend fun getDrafts(accountId: Long): List<DraftRepresentation> {
        // Only drafts in the VISIBLE hidden state are returned, and a draft with no latest
        // revision is silently skipped by mapNotNull.
        return draftDao.getAllDraftsWithHiddenState(accountId, HiddenState.VISIBLE.ordinal).mapNotNull { draft ->
            draftDao.getLatestRevision(draft.id!!)?.let { toDraftRepresentation(draft, it) }
        }
    }

    /**
     * Same mapping as getDrafts, but reactive. debounce drops database emissions that are followed
     * by another within debounceDuration milliseconds (200 by default), so a burst of writes
     * produces one mapped list.
     */
    @FlowPreview
    fun getDraftsFlow(accountId: Long, debounceDuration: Long = 200L): Flow<List<DraftRepresentation>> =
        draftDao.getDraftsFlowWithHiddenState(
            accountId,
            HiddenState.VISIBLE.ordinal
        ).debounce(debounceDuration).map { drafts ->
            drafts.mapNotNull { draft ->
                draftDao.getLatestRevision(draft.id!!)?.let { toDraftRepresentation(draft, it) }
            }
        }

    /**
     * Null ids are dropped before the update. UI_HIDDEN drafts disappear from getDrafts and
     * getDraftsFlow but stay in the database until deleteHiddenDrafts runs.
     */
    suspend fun setDraftItemHidden(draftIds: List<Long?>, accountId: Long) = draftDao.updateDraftHiddenState(draftIds.filterNotNull(), HiddenState.UI_HIDDEN.ordinal, accountId)

    suspend fun setDraftItemNotHidden(draftIds: List<Long?>, accountId: Long) = draftDao.updateDraftHiddenState(draftIds.filterNotNull(), HiddenState.VISIBLE.ordinal, accountId)

    /**
     * Requires the draft to have at least one revision with an id; otherwise the non-null
     * assertions throw. The attachment list comes from that latest revision only.
     */
    suspend fun getDraft(draftId: Long): DraftWithAttachments {
        val draft = draftDao.getDraftById(draftId)
        val revision = draftDao.getLatestRevision(draftId)!!
        val attachments = draftAttachmentDao.getAttachmentsForRevision(revision.id!!)
        val draftRepresentation =
            representationConverter.convertToDraftRepresentation(draft, revision)
        val attachmentsRepresentations =
            representationConverter.convertToAttachmentRepresentations(attachments)
        return DraftWithAttachments(draftRepresentation, attachmentsRepresentations)
    }

    /**
     * Each remote draft is inserted together with its attachments and a revision built from the
     * metadata. Its preview is then fetched, one network call per draft, in list order.
     */
    private fun insertDraftsToDb(remoteDrafts: List<MailMetaInfo>, accountId: Long) {
        remoteDrafts.forEach { data ->

            val draftAttachments = data.attachments.attachment.map { attachment ->
                attachment.convertToDraftAttachmentEntity()
            }
            // runBlocking bridges to the suspending DAO because this method is not suspending; the
            // returned local id is needed for the preview download.
            val draftId = runBlocking {
                draftDao.insertDraftWithAttachments(
                    data.convertToDraftEntity(accountId),
                    draftAttachments,
                    data.convertToRevisionEntity()
                )
            }
            Timber.v("Draft %s inserted with Id %s", data, draftId)
            Timber.v("Attachments to insert for draftId %s : %s", draftId, draftAttachments)
            downloadDraftPreview(accountId, draftId)
        }
    }

    suspend fun downloadDraftBody(accountId: Long, draftId: Long) {
        moduleAdapter.addBreadCrumb("downloadDraftBody", emptyMap())
        val revision = draftDao.getLatestRevision(draftId)!!
        // The download is skipped when the latest revision already points to a local body file
        // that still exists on disk.
        if (revision.hasLocalBodyUri() &&
            draftStorageHandler.doesFileExist(revision.bodyUri)
        ) {
            return
        }
        val uid = draftDao.getDraftById(draftId).uid
        // A draft without a remote uid has nothing to download, so the method returns without
        // changes.
        if (uid != null) {
            val bodyStream =
                draftNetworkExecutor.downloadDraftBody(accountId, uid)

            // A null stream from the executor leaves the revision's body uri unchanged.
            bodyStream?.let {
                val fileUri = saveMailBodyToFileSystem(uid, it).toString()
                updateBodyInDraftDataBase(uid, fileUri)
            }
        }
    }

    /**
     * Fetches preview text only for a latest revision whose previewText is null. A null answer
     * from the network leaves it null, so a later call will try again.
     */
    private fun downloadDraftPreview(accountId: Long, draftId: Long) {
        val revision = runBlocking { draftDao.getLatestRevision(draftId)!! }
        val existingPreview = revision.previewText
        if (existingPreview == null) {
            runBlocking { draftDao.getDraftById(draftId).uid }?.let { uid ->
                val previewText = draftNetworkExecutor.downloadDraftPreviewText(accountId, uid)
                if (previewText != null) {
                    draftDao.updateDraftRevisionPreviewText(revision.id!!, previewText)
                }
            }
        }
    }

    /**
     * The whole body is read into memory before writing. Both an exception result and an
     * unsuccessful result are logged, and Uri.EMPTY is returned in either case.
     */
    private fun saveMailBodyToFileSystem(
        draftId: String,
        mailBody: InputStream
    ): Uri {
        val result =
            draftStorageHandler.writeBodyToFile(mailBody.readBytes())
        if (result.exception != null) {
            Timber.e(
                result.exception,
                "Error saving the body of the draftId %s into the file system",
                draftId
            )
        } else {
            if (result.success) {
                return result.uri ?: Uri.EMPTY
            } else {
                Timber.w(
                    "Unsuccessful while saving the body of the draftId %s into the file system",
                    draftId
                )
            }
        }
        return Uri.EMPTY
    }

    /**
     * The string parameter is matched against the draft uid, not the local numeric id. The body
     * uri is written to that draft's latest revision, if one exists.
     */
    private fun updateBodyInDraftDataBase(
        draftId: String,
        mailBodyUri: String
    ) {
        draftDao.getDraftByUid(draftId)?.run {
            val latestRevisionId = runBlocking {
                draftDao.getLatestRevisionIdForDraft(id!!)
            }
            latestRevisionId?.let {
                draftDao.updateBodyUriForDraft(it, mailBodyUri)
            }
            Timber.v("Draft body uri inserted for draft Id %s", draftId)
        }
    }

    /**
     * Saves the editor state without any network call. A draftId of zero or less means a new draft
     * row is inserted; otherwise a new revision is added to the existing draft. The returned copy
     * carries the local id, so later calls reach the update path.
     */
    suspend fun persistDraft(
        draftRepresentation: DraftRepresentation,
        attachmentRepresentations: List<AttachmentRepresentation>
    ): DraftRepresentation {
        moduleAdapter.addBreadCrumb(
            "persistDraft",
            mapOf(
                Pair("hasAttachments", attachmentRepresentations.isNotEmpty().toString())
            )
        )
        // The previous revision id is read before the new revision is inserted, so it identifies
        // the revision being replaced.
        val (previousRevisionId, revision, attachments) = getDraftDetails(
            draftRepresentation,
            attachmentRepresentations
        )

        val draftId: Long
        if (draftRepresentation.draftId <= 0L) {
            val draft =
                representationConverter.convertDraftRepresentationToDraft(draftRepresentation)
            draftId = draftDao.insertDraftWithAttachments(
                draft,
                attachments,
                revision
            )
        } else {
            // Existing drafts get their attachments relinked to the previous revision's uris and
            // source types. New drafts have no previous revision to match against.
            val updatedDraftAttachments =
                updateAttachmentsBeforeUpload(previousRevisionId, attachments)
            draftId = draftDao.insertNewRevisionForDraft(
                draftRepresentation.draftId,
                updatedDraftAttachments,
                revision
            )
        }
        return draftRepresentation.copy(draftId = draftId)
    }

    /**
     * Decides whether the latest stored revision should be uploaded. This relies on persistDraft
     * having run first, because previousRevisionId here is the latest revision already in the
     * database and the assertions throw if none exists.
     */
    suspend fun syncDraft(
        draftRepresentation: DraftRepresentation,
        attachmentRepresentations: List<AttachmentRepresentation>
    ) {
        moduleAdapter.addBreadCrumb(
            "syncDraft",
            mapOf(
                Pair("hasAttachments", attachmentRepresentations.isNotEmpty().toString())
            )
        )

        val (previousRevisionId, revision, attachments) = getDraftDetails(
            draftRepresentation,
            attachmentRepresentations
        )

        // The size calculator can return a state other than PENDING, such as an error state, to
        // block the upload. Only PENDING leads to an upload being queued.
        val expectedDraftSyncState = draftSizeCalculator.getExpectedDraftSyncState(
            draftRepresentation.accountId,
            revision,
            attachments
        )

        if (expectedDraftSyncState != DraftSyncState.PENDING) {
            // The non-PENDING state is stored on the latest revision, where the UI reads it
            // through the representation.
            setDraftRevisionSyncState(previousRevisionId!!, expectedDraftSyncState)
        } else {
            draftOperationEnqueuer.enqueueUploadDraftOperation(
                draftRepresentation.accountId,
                draftRepresentation.draftId,
                previousRevisionId!!
            )
        }
    }

    /**
     * This will return a triple of the previous revision Id of this draft if any, the revision being persisted
     * and the list of attachments for that revision.
     */
    private suspend fun getDraftDetails(
        draftRepresentation: DraftRepresentation,
        attachmentRepresentations: List<AttachmentRepresentation>
    ): Triple<Long?, Revision, List<DraftAttachment>> {
        // Looked up by the draftId carried in the representation, so for a draft not yet persisted
        // this is whatever the DAO returns for that id.
        val previousRevisionId =
            draftDao.getLatestRevisionIdForDraft(draftRepresentation.draftId)
        val revision = representationConverter.convertDraftRepresentationToRevision(
            draftRepresentation,
            previousRevisionId
        )
        val attachments =
            representationConverter.convertAttachmentRepresentations(attachmentRepresentations)
        return Triple(previousRevisionId, revision, attachments)
    }

    /**
     * Used by persistDraft and getUpdatedDraftAttachments. It returns new copies and does not
     * write to the database.
     */
    private suspend fun updateAttachmentsBeforeUpload(
        previousRevisionId: Long?,
        draftAttachments: List<DraftAttachment>
    ): List<DraftAttachment> {

        // Before upload we need to use or the original remote href or the original local attachment uri
        // for forwarded attachments, so we need to get the attachments from previous saves (or upload)
        // and link them with the new state of the current viewed attachments.
        // Attachments are matched by a hash of their name, content type and size.
        val previousRevisionAttachmentsMap = previousRevisionId?.run {
            draftAttachmentDao.getAttachmentsForRevision(this)
        }?.associateBy {
            // If two previous attachments share a hash, associateBy keeps the last one, so only
            // its uri and source type can be reused.
            it.getUniqueHash()
        } ?: emptyMap()

        // For example, a current attachment with the same name, content type and size as one saved
        // earlier inherits that earlier attachmentUri and draftSourceType. Any other field keeps
        // its current value. Unmatched attachments pass through unchanged.
        return draftAttachments.map { draftAttachment ->
            if (previousRevisionAttachmentsMap.containsKey(draftAttachment.getUniqueHash())) {
                draftAttachment.copy(
                    attachmentUri = previousRevisionAttachmentsMap[draftAttachment.getUniqueHash()]?.attachmentUri,
                    draftSourceType = previousRevisionAttachmentsMap[draftAttachment.getUniqueHash()]?.draftSourceType
                )
            } else {
                draftAttachment
            }
        }
    }

    /**
     * Name, content type and size are concatenated with no separator before hashing with SHA-1.
     */
    private fun DraftAttachment.getUniqueHash(): String =
        hashStringWithSHA1("$name$contentType$size")

    /**
     * Runs from the queued operation. It loads the stored draft, revision and attachments and
     * sends them in one request. The result tells the caller whether to retry.
     */
    internal fun uploadDraft(accountId: Long, draftId: Long, revisionId: Long): UploadDraftResult {
        moduleAdapter.addBreadCrumb("uploadDraft", emptyMap())
        Timber.v(
            "uploadDraft - Started: accountId %s, draftId %s, revisionId %s",
            accountId, draftId, revisionId
        )
        val draft = runBlocking { draftDao.getDraftById(draftId) }
        val revision = draftDao.getRevisionById(revisionId)
        val draftAttachments = runBlocking {
            draftAttachmentDao.getAttachmentsForRevision(revisionId)
        }
        val draftRepresentation = representationConverter.convertToDraftRepresentation(
            draft,
            revision
        )

        val attachmentRepresentations =
            createAttachmentRepresentationsForUpload(draftAttachments, accountId)

        // A missing or empty uid means the server has no copy yet, so a new draft is uploaded;
        // otherwise the existing remote draft is replaced.
        val response = if (draftRepresentation.uid.isNullOrEmpty()) {
            draftNetworkExecutor.uploadDraftRevision(
                accountId,
                draftRepresentation,
                attachmentRepresentations
            )
        } else {
            draftNetworkExecutor.replaceDraftRevision(
                accountId,
                draftRepresentation,
                attachmentRepresentations
            )
        }
        // Only HTTP 201 counts as success; any other code, including other 2xx codes, goes to the
        // error handler.
        return if (response.code() == 201) {
            handleUploadDraftSuccessResponse(
                response,
                draftId,
                draftAttachments,
                revisionId,
                accountId
            )
        } else {
            Timber.e("uploadDraft - Failed: %s", response.code())
            handleUploadDraftErrorResponse(response, revisionId, draftRepresentation, draftId)
        }
    }

    /**
     * Success depends on a Location header. Without one, the revision is marked GENERIC_ERROR even
     * though the server answered 201.
     */
    private fun handleUploadDraftSuccessResponse(
        response: Response<*>,
        draftId: Long,
        draftAttachments: List<DraftAttachment>,
        revisionId: Long,
        accountId: Long
    ): UploadDraftResult {
        val headerLocation = response.headers().get("Location")
        return if (headerLocation.isNullOrEmpty().not()) {
            // The remote id is the last path segment of the Location value. For example,
            // ".../mails/abc" gives "abc". It is stored as the draft uid so the next upload takes
            // the replace path.
            val remoteId = headerLocation!!.split("/").last()
            draftDao.updateUidForDraft(draftId, remoteId)
            if (draftAttachments.isNotEmpty()) {
                // Server-side attachment metadata is needed to relink local attachments. It is
                // taken from the body when the body is MailMetaInfo, or else fetched with a
                // headers request.
                val attachments = if (response.body() is MailMetaInfo) {
                    (response.body() as MailMetaInfo).attachments.attachment
                } else {
                    val remoteCopyResponse =
                        draftNetworkExecutor.getDraftHeaders(accountId, remoteId)
                    if (remoteCopyResponse.isSuccessful) {
                        remoteCopyResponse.body()?.attachments?.attachment ?: emptyList()
                    } else {
                        // A failed headers request yields null, which skips the attachment
                        // replacement below. An empty success body yields an empty list, which
                        // still deletes the old attachments.
                        null
                    }
                    // TODO: if remoteCopyResponse isn't successful, handle failed attachments update issue
                }
                attachments?.let {
                    updateLocalDraftAttachments(draftAttachments, revisionId, it)
                }
            }
            // Runs after the uid and attachments are updated, and before the revision is marked
            // SYNCED.
            val deleted = draftDao.cleanRevisionsForDraft(revisionId, draftId)
            Timber.d("uploadDraft - Deleted $deleted for draft with id $draftId")
            setDraftRevisionSyncState(revisionId, DraftSyncState.SYNCED)
            UploadDraftResult.SUCCESS
        } else {
            Timber.w(
                "uploadDraft - Failed with no remote UID in header, response code: %s",
                response.code()
            )
            setDraftRevisionSyncState(revisionId, DraftSyncState.GENERIC_ERROR)
            UploadDraftResult.FAILED
        }
    }

    /**
     * Maps a non-201 response to a stored sync state and a result. Only 404 with a known uid and
     * codes of 500 or above return RETRY.
     */
    private fun handleUploadDraftErrorResponse(
        response: Response<*>,
        revisionId: Long,
        draftRepresentation: DraftRepresentation,
        draftId: Long
    ) = when (response.code()) {
        401 -> {
            setDraftRevisionSyncState(revisionId, DraftSyncState.AUTHORIZATION_ERROR)
            UploadDraftResult.FAILED
        }
        // A 404 on a draft that has a uid means a replace was attempted.
        404 -> {
            if (draftRepresentation.uid.isNullOrEmpty().not()) {
                // We'll assume that the cached uid for this draft is stale, clean it up,
                // which will retry the operation
                draftDao.updateUidForDraft(draftId, "")
                setDraftRevisionSyncState(revisionId, DraftSyncState.PENDING)
                UploadDraftResult.RETRY
            } else {
                setDraftRevisionSyncState(revisionId, DraftSyncState.GENERIC_ERROR)
                UploadDraftResult.FAILED
            }
        }
        // For a 409, the enhanced-status header picks the state. A missing or unknown value falls
        // back to GENERIC_ERROR.
        409 -> {
            val errorValue = response.headers().get(
                "X-UI-Enhanced-Status"
            )
            val draftSyncState = when (errorValue) {
                "QUOTA_EXCEEDED" -> DraftSyncState.MAILBOX_QUOTA_EXCEEDED
                "MAIL_SIZE_LIMIT_EXCEEDED" -> DraftSyncState.DRAFT_TOO_BIG
                else -> {
                    DraftSyncState.GENERIC_ERROR
                } }
            setDraftRevisionSyncState(revisionId, draftSyncState)
            UploadDraftResult.FAILED
        }
        in 500..Int.MAX_VALUE -> {
            setDraftRevisionSyncState(revisionId, DraftSyncState.PENDING)
            UploadDraftResult.RETRY
        }
        else -> {
            setDraftRevisionSyncState(revisionId, DraftSyncState.GENERIC_ERROR)
            UploadDraftResult.FAILED
        }
    }

    /**
     * The server's attachments replace the local ones for this revision. Each is converted with
     * the explicit revisionId and becomes a FORWARDED attachment whose uri has the fixed scheme
     * prefix added by convertToDraftAttachmentEntity.
     */
    private fun updateLocalDraftAttachments(
        oldAttachments: List<DraftAttachment>,
        revisionId: Long,
        updatedAttachmentsList: List<Attachment>
    ) {
        // Delete the old attachments for the revision and replace them with the newly uploaded ones
        val deleted = draftAttachmentDao.deleteAttachments(oldAttachments)
        Timber.d("uploadDraft - Deleted $deleted for revision with id $revisionId")

        val newAttachments = updatedAttachmentsList.map { attachment ->
            attachment.convertToDraftAttachmentEntity(revisionId)
        }
        draftAttachmentDao.insertAttachments(newAttachments)
    }

    /**
     * Rewrites attachment uris in place on the converted representations before they are sent.
     * Types other than SMART_DRIVE and FORWARDED pass through unchanged.
     */
    private fun createAttachmentRepresentationsForUpload(
        attachments: List<DraftAttachment>,
        accountId: Long
    ): List<AttachmentRepresentation> = representationConverter.convertToAttachmentRepresentations(attachments).map {
        val altUrl = it.attachmentUri
        if (it.draftSourceType == DraftAttachmentSourceType.SMART_DRIVE && !altUrl.isNullOrBlank()
        ) {
            val attachmentUri = URI.create(altUrl)
            it.attachmentUri = moduleAdapter.requestSmartDriveAttachmentDownloadUri(
                accountId,
                attachmentUri.host + attachmentUri.path
            )
        } else if (it.draftSourceType == DraftAttachmentSourceType.FORWARDED) {
            // For FORWARDED, the scheme is stripped, which undoes the prefix added by
            // convertToDraftAttachmentEntity. A uri with no host keeps only its path.
            if (!altUrl.isNullOrBlank()) {
                val attachmentUri = URI.create(altUrl)
                it.attachmentUri = "${attachmentUri.host ?: ""}${attachmentUri.path}"
            }
        }
        it
    }

    /**
     * Writes directly to the given revision. Callers pass the revision that was synced or checked,
     * not necessarily the latest one.
     */
    internal fun setDraftRevisionSyncState(revisionId: Long, draftSyncState: DraftSyncState) =
        draftDao.updateSyncState(revisionId, draftSyncState)

    /**
     * Only VISIBLE drafts not yet SYNCED are considered. Each latest revision is checked again by
     * the size calculator, and an upload is queued only when the result is PENDING. Other states
     * are not written here.
     */
    suspend fun enqueueUploadOperationsForUnsyncedDrafts(accountId: Long) = getDrafts(accountId)
        .filter { it.draftSyncState != DraftSyncState.SYNCED }.forEach { drafts ->
            val revision = draftDao.getLatestRevision(drafts.draftId)!!
            val revisionId = revision.id!!
            val attachments = draftAttachmentDao.getAttachmentsForRevision(revisionId)
            val expectedSyncState = draftSizeCalculator.getExpectedDraftSyncState(
                accountId,
                revision,
                attachments
            )
            if (expectedSyncState == DraftSyncState.PENDING) {
                draftOperationEnqueuer.enqueueUploadDraftOperation(
                    drafts.accountId,
                    drafts.draftId,
                    revisionId
                )
            }
        }

    /**
     * SUCCESS and FAILED end the operation; RETRY asks the caller to run it again.
     */
    enum class UploadDraftResult {
        SUCCESS, RETRY, FAILED
    }

    /**
     * Blocking remote delete of drafts by local id. Drafts without a uid are skipped. After a
     * successful response, only the uids listed in the response are removed locally.
     */
    fun executeDeleteDraft(
        draftMailIds: List<Long>,
        accountId: Long
    ) {
        moduleAdapter.addBreadCrumb("executeDeleteDraft", emptyMap())
        Timber.v(
            "executeDeleteDraft for account id %s and ids %s", accountId, draftMailIds
        )
        val draftMailRemoteIds = mutableListOf<String>()
        // runBlocking is used because getDraftById is suspending and this method is not.
        runBlocking {
            draftMailIds.forEach { draftMailId ->
                draftDao.getDraftById(draftMailId).uid?.run {
                    draftMailRemoteIds.add(this)
                }
            }
        }
        Timber.v(
            "executeDeleteDraft for account id %s and draftMailRemoteIds %s",
            accountId,
            draftMailRemoteIds
        )
        try {
            if (draftMailRemoteIds.isNotEmpty()) {
                val response =
                    draftNetworkExecutor.deleteDrafts(accountId, draftMailRemoteIds, true)
                // Success requires HTTP 200 and a body; any other code throws DraftSyncException.
                if (response.code() == 200 && response.body() != null) {
                    response.body()?.let {
                        // The body is parsed as a JSON object, and its keys are taken as the uids
                        // to delete locally. Jackson parse failures are IOExceptions, so they
                        // reach the IOException branch below.
                        val responseCodeToMailUuidsMap = ObjectMapper().readValue(
                            response.body()!!.byteStream(),
                            object : TypeReference<Map<String, Any>>() {}
                        )
                        draftDao.deleteDraftsByUid(responseCodeToMailUuidsMap.keys.toList())
                    }
                } else {
                    throw DraftSyncException("Failed to delete mails", Throwable())
                }
            } else {
                // TODO: This shouldn't happen, but if it does, ignore that for the moment, since this is a tiny
                // issue, no need to crash the app
                Timber.w("No remote drafts deleted, since no UUIDs could be found.")
            }
        } catch (exception: JSONException) {
            throw DraftSyncException("Failed to move mails to thrash", exception)
        } catch (exception: IOException) {
            throw DraftSyncException("IO Exception", exception)
        }
    }

    /**
     * Moves every UI_HIDDEN draft to QUEUE_FOR_DELETE, then queues one delete operation for those
     * ids. The queued operation is expected to lead to executeDeleteDraft.
     */
    suspend fun deleteHiddenDrafts(accountId: Long) {
        val draftIds = draftDao.getAllDraftsWithHiddenState(accountId, HiddenState.UI_HIDDEN.ordinal).mapNotNull {
            it.id
        }
        // With no hidden drafts, nothing is updated or queued.
        if (draftIds.isNotEmpty()) {
            draftDao.updateDraftHiddenState(draftIds, HiddenState.QUEUE_FOR_DELETE.ordinal, accountId)
            draftOperationEnqueuer.enqueueDeleteDraftOperation(accountId, draftIds)
        }
    }

    /**
     * Applies the same hash-based relinking as persistDraft but stores nothing. Callers get
     * representations whose uris and source types already match the previous revision.
     */
    suspend fun getUpdatedDraftAttachments(
        draftRepresentation: DraftRepresentation,
        attachmentRepresentations: List<AttachmentRepresentation>
    ): List<AttachmentRepresentation> {
        val previousRevisionId =
            draftDao.getLatestRevisionIdForDraft(draftRepresentation.draftId)
        val attachments =
            representationConverter.convertAttachmentRepresentations(attachmentRepresentations)
        val updatedDraftAttachments =
            updateAttachmentsBeforeUpload(previousRevisionId, attachments)
        return representationConverter.convertToAttachmentRepresentations(updatedDraftAttachments)
    }

    /**
     * Sets the state on the latest revision only; if the draft has no revision, nothing happens.
     */
    suspend fun setDraftSyncState(draftId: Long, state: DraftSyncState) {
        val previousRevisionId = draftDao.getLatestRevisionIdForDraft(draftId)
        previousRevisionId?.run {
            draftDao.updateSyncState(this, state)
        }
    }
}

private const val LOCATION_HEADER = "Location"
private const val X_UI_ENHANCED_STATUS_HEADER = "X-UI-Enhanced-Status"
private const val MAIL_SIZE_EXCEEDED_HEADER_VALUE = "MAIL_SIZE_LIMIT_EXCEEDED"
private const val QUOTA_EXCEEDED_HEADER_VALUE = "QUOTA_EXCEEDED"

/**
 * The first Draft argument is null; the uid, read flag and flagged flag come from the remote
 * attributes.
 */
internal fun MailMetaInfo.convertToDraftEntity(accountId: Long) =
    Draft(null, attributes.mailIdentifier, accountId, attributes.isRead, attributes.isFlagged)

/**
 * Recipient lists are joined with joinToString's default ", " separator. The sender falls back to
 * an empty string when the header has no from value. The revision is stored as SYNCED because it
 * mirrors server data.
 */
internal fun MailMetaInfo.convertToRevisionEntity(): Revision {
    val to = mailHeader.to.joinToString()
    val cc = mailHeader.cc.joinToString()
    val bcc = mailHeader.bcc.joinToString()
    val dispositionNotificationExpected = isDispositionNotificationExpected

    return Revision(draftId = 0,
            sender = mailHeader.from ?: "",
            from = mailHeader.from,
            to = to,
            cc = cc,
            bcc = bcc,
            priority = createPriorityFromString(mailHeader.priority),
            dispositionNotificationRequested = dispositionNotificationExpected,
            subject = mailHeader.subject,
            creationDate = Date(attributes.internalDate),
            bodyUri = mailBodyURI,
            draftSyncState = DraftSyncState.SYNCED)
}

/**
 * The default revisionId of 0 is used when attachments are inserted together with a new draft;
 * updateLocalDraftAttachments passes a real id. The uri gets a fixed scheme prefix, which
 * createAttachmentRepresentationsForUpload strips again for FORWARDED attachments.
 */
internal fun Attachment.convertToDraftAttachmentEntity(revisionId: Long = 0) = DraftAttachment(
    revisionId = revisionId,
    name = filename,
    attachmentUri = "trinity://$attachmentURI",
    size = estimatedSize,
    contentType = contentType,
    draftSourceType = DraftAttachmentSourceType.FORWARDED
)

/**
 * "1" maps to HIGH and "5" maps to LOW; any other value, including null, gives NORMAL.
 */
private fun createPriorityFromString(priorityString: String?) = when (priorityString) {
    "1" -> DraftPriority.HIGH
    "5" -> DraftPriority.LOW
    else -> DraftPriority.NORMAL
}
