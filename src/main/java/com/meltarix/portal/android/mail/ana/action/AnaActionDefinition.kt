/*
 * Pairs a target activity with required parameter names and internal path segments, and turns an
 * incoming parameter map into an AppRoute.
 */
package com.meltarix.portal.android.mail.ana.action

import com.meltarix.portal.android.mail.ana.route.AppRoute
import timber.log.Timber

data class AnaActionDefinition(
    val target: TargetActivity,
    private val requiredParams: Set<String>,
    private val internalNavPathSegments: List<String>,
) {
    init {
        require(internalNavPathSegments.isNotEmpty()) {
            "path segments list can't be empty"
        }
    }

    /**
     * If any required name is missing, this logs the absent keys and returns null, because
     * Timber.e yields Unit and let maps it to null. Extra keys pass through, so required {id} with
     * {id, x} keeps both.
     */
    fun buildAppRoute(params: Map<String, String>): AppRoute? =
        params.takeIf { it.keys.containsAll(requiredParams) }
            ?.let {
                AppRoute(target, internalNavPathSegments, it)
            }
            ?: Timber.e(
                "Missing required params: " +
                    requiredParams.filter {
                        !params.containsKey(it)
                    },
            ).let { null }
}
