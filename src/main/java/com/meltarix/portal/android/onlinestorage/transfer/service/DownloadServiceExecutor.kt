package com.meltarix.portal.android.onlinestorage.transfer.service

/**
 * Executor for download requests.
 */
class DownloadServiceExecutor : TransferServiceExecutor()
