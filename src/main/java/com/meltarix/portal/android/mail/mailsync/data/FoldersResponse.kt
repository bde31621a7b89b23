/*
 * Top-level Jackson wrapper for a folder listing's "folders" array.
 */
package com.meltarix.portal.android.mail.mailsync.data

import com.fasterxml.jackson.annotation.JsonProperty

data class FoldersResponse(@JsonProperty("folders") @field:JsonProperty("folders") val folders: List<Folders>)
