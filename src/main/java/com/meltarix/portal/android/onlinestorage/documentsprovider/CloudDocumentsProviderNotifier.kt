/*
 * Signals that this provider's list of roots has changed, so clients watching the roots URI run
 * queryRoots again.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider

import android.content.Context
import android.provider.DocumentsContract

class CloudDocumentsProviderNotifier {

    fun notifyRootsChange(context: Context) {
        context.contentResolver.notifyChange(DocumentsContract.buildRootsUri(CloudDocumentsProvider.getAuthority(context)), null)
    }
}
