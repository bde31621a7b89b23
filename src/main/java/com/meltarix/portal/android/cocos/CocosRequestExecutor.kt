/*
 * Runs a lookup and delivers its result through the given callback.
 */
package com.meltarix.portal.android.cocos

interface CocosRequestExecutor<DOCUMENT> {
    fun executeCocosRequest(callback: CocosCallback<DOCUMENT>)
}
