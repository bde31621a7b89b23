/*
 * Returns true only for InAppPurchaseAvailabilityRepoImpl.FetchingDataException, false for any
 * other throwable.
 */
package com.meltarix.portal.iap.repo

internal suspend fun isFetchingDataError(e: Throwable): Boolean = e is InAppPurchaseAvailabilityRepoImpl.FetchingDataException
