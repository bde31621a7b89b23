/*
 * Receives the backend rating document and passes its show flag and hash to RatingDialogStorage,
 * which decides whether to apply them; failures are only logged.
 */
package com.meltarix.portal.android.rating.backend

import com.meltarix.portal.android.cocos.CocosCallback
import com.meltarix.portal.android.cocos.CocosException
import timber.log.Timber

internal class CocosRequestCallback(private val storage: RatingDialogStorage) : CocosCallback<RatingDocument> {

    override fun onSuccess(result: RatingDocument) {
        storage.setShouldShow(result.show, result.hash)
        Timber.v("CoCos rating dialog updated")
    }

    override fun onError(exception: CocosException) {
        Timber.e(exception, "CoCos request for RatingDialog failed")
    }
}
