package com.meltarix.portal.android.mail.mailsync.operation

import com.meltarix.portal.android.mail.mailsync.data.Folders
import timber.log.Timber

/**
 * Detects special folders on an mail account. Special folders are folders that
 * have predefined names like Inbox, Archive, Drafts and so on.
 */
class SpecialFolderDetector {

    /**
     * Uses the folder type of each folder to detect special folders
     * within a folder structure.
     *
     * @param rootFolders the root folders
     * @return map of canonical folder names to actual folder names
     */
    fun detectSpecialFolders(rootFolders: List<Folders>?): Map<String, String> {
        val specialFolderMap = HashMap<String, String>()
        Timber.v("autoDetectSpecialFolders")
        // A null folder list gives an empty map, not an error.
        rootFolders?.forEach { folder ->
            val (_, _, _, attribute) = folder
            // A failure on one folder is logged and skipped so the remaining folders are still
            // detected.
            try {
                val folderName = getFolderName(attribute.folderType, attribute.folderName)
                folderName?.let {
                    // If two folders share a type, the later one in the list overwrites the
                    // earlier, so each canonical name maps to one actual name.
                    specialFolderMap[it.canonicialFolderName] = it.actualFolderName
                }
            } catch (e: Exception) {
                Timber.e(e, "cannot check folder for being a special folder")
            }
        }
        return specialFolderMap
    }

    /**
     * Returns null for a missing or unknown type, so only the seven listed types become special
     * folders; the match ignores case, e.g. "inbox" yields canonical "INBOX".
     */
    private fun getFolderName(folderType: String?, folderName: String): FolderName? {
        if (folderType != null) {
            when {
                folderType.equals("INBOX", ignoreCase = true) -> return FolderName("INBOX", folderName)
                folderType.equals("DRAFTS", ignoreCase = true) -> return FolderName("DRAFTS", folderName)
                folderType.equals("SENT", ignoreCase = true) -> return FolderName("SENT", folderName)
                folderType.equals("TRASH", ignoreCase = true) -> return FolderName("TRASH", folderName)
                folderType.equals("SPAM", ignoreCase = true) -> return FolderName("SPAM", folderName)
                folderType.equals("OUTBOX", ignoreCase = true) -> return FolderName("OUTBOX", folderName)
                // The canonical key is spelled "ARCHIV"; callers looking up the archive folder
                // must use exactly this key.
                folderType.equals("ARCHIV", ignoreCase = true) -> return FolderName("ARCHIV", folderName)
            }
        }
        return null
    }

    internal class FolderName(val canonicialFolderName: String, val actualFolderName: String)
}
