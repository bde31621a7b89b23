package com.meltarix.portal.android.mail.recategorization

import com.meltarix.portal.android.mail.types.FolderType

/**
 * Used to inform the result of the recategorization command.
 */
sealed class RecategorizationResult {
    /**
     * Recategorization Result
     *
     * @property newFolderType The newly set folder type
     */
    data class Success(val newFolderType: FolderType.SmartFolder) : RecategorizationResult()

    /**
     * Carries no reason; callers cannot tell a thrown error from an unsuccessful response.
     */
    object Failure : RecategorizationResult()
}
