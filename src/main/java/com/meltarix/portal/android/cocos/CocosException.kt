package com.meltarix.portal.android.cocos

/**
 * Raised when a Cocos request fails
 */
class CocosException(message: String, cause: Throwable? = null) : Exception(message, cause)
