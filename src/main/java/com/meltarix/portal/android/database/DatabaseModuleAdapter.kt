package com.meltarix.portal.android.database

import android.net.Uri

/**
 * Simple interface that allows to implement common database operations
 */
interface DatabaseModuleAdapter {
    /**
     * Issues the notification when some uri updated
     *
     * @param uri notification [Uri]
     */
    fun notifyUri(uri: Uri)
}
