/*
 * Defines the exception raised when a folder may not show ads.
 */
package com.meltarix.portal.ads.exception

class FolderNotAllowedToShowAdsException(message: String) : Exception(message)
