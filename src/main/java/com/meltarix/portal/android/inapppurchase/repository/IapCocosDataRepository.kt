package com.meltarix.portal.android.inapppurchase.repository

/**
 * Cocos data download; the outcome is carried by the returned Result.
 */
interface IapCocosDataRepository {

    /**
     * Responsible for querying Cocos internal data.
     */
    suspend fun downloadCocosData(): Result<Unit>
}
