/*
 * Loads a stored draft for editing. The draft body is downloaded, the draft and its attachments
 * are read, and a matching sender identity is chosen. Both are converted into compose data and
 * returned with the local quote URI and sync state.
 */
package com.meltarix.portal.android.mail.compose.draft

import com.meltarix.portal.android.mail.compose.data.ComposeIdentity
import com.meltarix.portal.android.mail.compose.helper.IdentityFilter
import com.meltarix.portal.android.mail.draftsync.DraftRepo

class DraftLoader(
    private val draftRepo: DraftRepo,
    private val draftRepresentationConverter: DraftRepresentationConverter,
    private val identityFilter: IdentityFilter
) {

    suspend fun loadDraft(
        accountId: Long,
        draftId: Long,
        identities: List<ComposeIdentity>
    ): DraftRepresentationContainer {
        // The body download is requested before the read, so getDraft returns the draft after the
        // download.
        draftRepo.downloadDraftBody(accountId, draftId)
        val (draft, attachments) = draftRepo.getDraft(draftId)

        // The chosen identity feeds the conversion below and must come from the given identities
        // list.
        val identity = identityFilter.getCorrectIdentityForDraft(draft, identities)

        val draftData = draftRepresentationConverter.convertFromDraftRepresentation(draft, identity)

        val attachmentList = attachments.map {
            draftRepresentationConverter.convertFromAttachmentRepresentation(it)
        }

        return DraftRepresentationContainer(
            draftData,
            attachmentList,
            draft.localQuoteUri,
            draft.draftSyncState
        )
    }
}
