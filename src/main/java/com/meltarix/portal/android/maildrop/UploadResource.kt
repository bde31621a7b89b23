/*
 * Holds the resource key, upload target and file name that the Preparing state carries.
 */
package com.meltarix.portal.android.maildrop

data class UploadResource(
    val finalResourceKey: String,
    val uploadUri: String,
    val fileName: String
)
