/*
 * Lets Jackson deserialize a JSON object into a map from string keys to
 * DeleteDraftBatchResponseObject values.
 */
package com.meltarix.portal.android.mail.draftsync

import com.fasterxml.jackson.core.type.TypeReference
import com.meltarix.portal.android.mail.draftsync.network.response.DeleteDraftBatchResponseObject

class DraftRepoExecuteDeleteDraftResponseCodeToMailUuidsMapClosure2x1 internal constructor() :
    TypeReference<Map<String, DeleteDraftBatchResponseObject>>()
