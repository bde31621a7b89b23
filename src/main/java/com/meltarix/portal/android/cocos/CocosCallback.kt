/*
 * Receives either the parsed document or the failure as a CocosException.
 */
package com.meltarix.portal.android.cocos

interface CocosCallback<DOCUMENT> {
    fun onSuccess(result: DOCUMENT)
    fun onError(exception: CocosException)
}
