/*
 * An Exception subclass whose only data is the message passed in.
 */
package com.meltarix.portal.android.inapppurchase.cocos

class NoAvailableSKUException(message: String) : Exception(message)
