/*
 * Fetches the rating document from the backend through the generic Cocos request executor and
 * hands the result to CocosRequestCallback, which writes it into the given storage.
 */
package com.meltarix.portal.android.rating.backend

import com.meltarix.portal.android.cocos.CocosConfiguration
import com.meltarix.portal.android.cocos.DefaultCocosRequestExecutor
import com.meltarix.portal.android.cocos.TypeConstructor
import okhttp3.OkHttpClient

class RatingDialogRequestExecutor {

    /**
     * A new executor, and a new OkHttpClient unless one is passed in, is created on every call.
     */
    fun refreshRatingDialog(
        storage: RatingDialogStorage,
        ratingConfiguration: CocosConfiguration,
        useDraft: Boolean = false,
        okHttpClient: OkHttpClient = OkHttpClient()
    ) {
        // Builds the Jackson type the executor uses to read the response as a RatingDocument.
        val type = TypeConstructor.constructType(RatingDocument::class.java)

        DefaultCocosRequestExecutor<RatingDocument>(
            cocosConfiguration = ratingConfiguration,
            cocosType = type,
            useDraftCocos = useDraft,
            okHttpClient = okHttpClient
        ).executeCocosRequest(CocosRequestCallback(storage))
    }
}
