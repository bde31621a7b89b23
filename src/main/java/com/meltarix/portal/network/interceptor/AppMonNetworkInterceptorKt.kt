/*
 * Hosts whose requests AppMonNetworkInterceptor neither logs nor reports.
 */
@file:JvmName("AppMonNetworkInterceptorKt")

package com.meltarix.portal.network.interceptor

internal val HOST_BLACKLIST = listOf(
    "monitoring.example"
)
