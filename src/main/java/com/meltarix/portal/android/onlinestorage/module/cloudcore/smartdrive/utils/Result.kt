/*
 * A sealed result that holds either a success value of type S or an error value of type E; both
 * type parameters are covariant, so a result can be widened to supertypes of S or E.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils

@Deprecated("This class is a simplified version of gson ToNetworkResultAdapterFactory.\n" +
    "         * Use gson ToNetworkResultAdapterFactory and remove this class.")
sealed class Result<out S, out E> {
    data class Success<out S, out E>(val data: S) : Result<S, E>()

    data class Error<out S, out E>(val error: E) : Result<S, E>()
}
