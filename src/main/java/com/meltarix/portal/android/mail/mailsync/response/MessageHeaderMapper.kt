/*
 * Groups message header responses by folder identifier, keeping input order within each folder's
 * list. Each response is changed in place: its mail URI, body URI and every attachment's URI and
 * temporary URI factory URI get the prefix "../../Mail/". For example, "abc" becomes
 * "../../Mail/abc", and mapping the same responses twice prefixes them twice.
 */
package com.meltarix.portal.android.mail.mailsync.response

object MessageHeaderMapper {
    fun generateMailsPerFolderMap(listResponse: List<RestMessageHeaderResponse>): Map<String, List<RestMessageHeaderResponse>> {
        val mailsPerFolderMap = mutableMapOf<String, MutableList<RestMessageHeaderResponse>>()
        listResponse.forEach { response ->
            val folderUid = response.attribute.folderIdentifier
            val populatedMessages = mailsPerFolderMap.getOrPut(folderUid) { mutableListOf() }
            with(response) {
                setMailURI("../../Mail/${getMailURI()}")
                mailBodyURI = "../../Mail/$mailBodyURI"
            }
            response.attachments.attachment.forEach { attachment ->
                attachment.run {
                    attachmentURI = "../../Mail/$attachmentURI"
                    temporaryURIfactoryURI = "../../Mail/$temporaryURIfactoryURI"
                }
            }
            populatedMessages.add(response)
        }
        return mailsPerFolderMap
    }
}
