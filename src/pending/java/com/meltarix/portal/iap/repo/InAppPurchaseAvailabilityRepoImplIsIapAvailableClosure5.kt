package com.meltarix.portal.iap.repo

/**
 * Checks if the implementation of the [InAppPurchaseAvailabilityRepoImpl] threw
 * an exception while fetching in app purchase data
 */
internal class InAppPurchaseAvailabilityRepoImplIsIapAvailableClosure5 : suspend (Throwable) -> Boolean {

    override suspend fun invoke(throwable: Throwable): Boolean {
        // Only FetchingDataException yields true, so any other throwable, including cancellation,
        // is not treated as a fetch failure.
        return throwable is InAppPurchaseAvailabilityRepoImpl.FetchingDataException
    }
}
