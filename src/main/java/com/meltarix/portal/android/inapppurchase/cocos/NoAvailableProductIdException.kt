/*
 * Exception type that carries only a message and adds no other behavior.
 */
package com.meltarix.portal.android.inapppurchase.cocos

internal class NoAvailableProductIdException(message: String) : Exception(message)
