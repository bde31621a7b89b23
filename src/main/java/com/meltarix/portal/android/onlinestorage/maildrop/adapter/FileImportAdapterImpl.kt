/*
 * Implements the import interface by passing the Context captured at construction to
 * FileImportHelper, so callers only supply the URI and the account.
 */
package com.meltarix.portal.android.onlinestorage.maildrop.adapter

import android.content.Context
import android.net.Uri
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils.UploadFile
import com.meltarix.portal.android.onlinestorage.utils.FileImportHelper
import java.io.IOException

/**
 * Thin wrapper around [FileImportHelper].
 */
class FileImportAdapterImpl constructor(
        private val context: Context,
        private val fileImportHelper: FileImportHelper
) : FileImportAdapter {
    /**
     * The helper expects (context, accountId, uri), which is a different argument order from this
     * method's (uri, accountId), and any IOException it raises propagates unchanged.
     */
    @Throws(IOException::class)
    override fun copyToInternalStorage(uri: Uri, accountId: AccountId): UploadFile =
            fileImportHelper.copyToInternalStorage(context, accountId, uri)
}
