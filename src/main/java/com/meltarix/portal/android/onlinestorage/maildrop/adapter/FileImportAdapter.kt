package com.meltarix.portal.android.onlinestorage.maildrop.adapter

import android.net.Uri
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile
import java.io.IOException

/**
 * Copies an imported file into internal storage so it can be uploaded.
 */
interface FileImportAdapter {
    /**
     * Returns the internal copy as an UploadFile; the copy is made for the given account. Throws
     * IOException when the copy fails.
     */
    @Throws(IOException::class)
    fun copyToInternalStorage(uri: Uri, accountId: AccountId): UploadFile
}
