/*
 * Holds the backend address, bucket names, database name and properties added to every request.
 */
package com.meltarix.portal.android.lib.appmon

import java.net.URI

class AppMonConfiguration(
    val appMonUrl: URI,
    val eventBucketName: String,
    val errorBucketName: String,
    val measurementBucketName: String,
    val appMonDatabaseName: String,
    val generalProperties: Map<String, String>
)
