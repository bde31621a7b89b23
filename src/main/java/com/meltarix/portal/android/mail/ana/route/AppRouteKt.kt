@file:JvmName("AppRouteKt")

package com.meltarix.portal.android.mail.ana.route

import com.meltarix.portal.android.mail.ana.action.TargetActivity
import java.util.Locale

internal fun TargetActivity.buildRoute(
    pathSegments: List<String>,
    queryParams: Map<String, String>,
): String = "app://" +
        activityName.lowercase(Locale.ROOT) +
        pathSegments.joinToString(prefix = "/", separator = "/") +
        queryParams.map {
            "${it.key}=${it.value}"
        }.joinToString(separator = "&", prefix = queryParams.isEmpty().let { if (it) "" else "?" })
