package com.meltarix.portal.ui.maildetails

/**
 * Exception encapsulating Error caused while downloading mail body.
 *
 */
internal class DownloadBodyException(throwable: Throwable) :
    Exception(throwable)
