/*
 * Describes one mail folder from the JSON folder listing and nests child folders of the same type
 * under the "folders" key, so a response forms a tree.
 */
package com.meltarix.portal.android.mail.mailsync.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Quota and attribute are required, while identifiers, links and children may be null.
 */
data class Folders(

        @JsonProperty("folderIdentifier") @field:JsonProperty("folderIdentifier")
        var folderIdentifier: String?,

        @JsonProperty("virtualFolderIdentifier") @field:JsonProperty("virtualFolderIdentifier")
        var virtualFolderIdentifier: String?,

        @JsonProperty("quota") @field:JsonProperty("quota")
        var quota: Quota,

        @JsonProperty("attribute") @field:JsonProperty ("attribute")
        var attribute: Attribute,

        @JsonProperty("_links") @field:JsonProperty("_links")
        var links: Links?,

        @JsonProperty("folders") @field:JsonProperty ("folders")
        var subFolders: List<Folders>?
)
