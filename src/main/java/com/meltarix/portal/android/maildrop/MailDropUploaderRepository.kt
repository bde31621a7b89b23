/*
 * Upload entry point: takes one file URI and returns a stream of upload states.
 */
package com.meltarix.portal.android.maildrop

import java.net.URI

import kotlinx.coroutines.flow.Flow

interface MailDropUploaderRepository {
    fun upload(fileUri: URI): Flow<MailDropUploadState>
}
