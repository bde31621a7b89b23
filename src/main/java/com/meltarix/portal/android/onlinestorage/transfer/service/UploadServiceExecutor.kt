/*
 * Declares the upload executor as a TransferServiceExecutor subclass that adds no members of its
 * own.
 */
package com.meltarix.portal.android.onlinestorage.transfer.service

class UploadServiceExecutor : TransferServiceExecutor()
