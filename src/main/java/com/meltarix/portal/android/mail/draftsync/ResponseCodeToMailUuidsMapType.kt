/*
 * Jackson type token so that a JSON object deserializes into a string-keyed map of delete-batch
 * responses.
 */
package com.meltarix.portal.android.mail.draftsync

import com.fasterxml.jackson.core.type.TypeReference
import com.meltarix.portal.android.mail.draftsync.network.response.DeleteDraftBatchResponseObject

class ResponseCodeToMailUuidsMapType : TypeReference<Map<String, DeleteDraftBatchResponseObject>>()
