package com.meltarix.portal.android.mail.advertising.exception

/**
 * An Exception subclass that only carries the given message, adding nothing else.
 */
class FolderNotAllowedToShowAdsException(message: String) : Exception(message)
