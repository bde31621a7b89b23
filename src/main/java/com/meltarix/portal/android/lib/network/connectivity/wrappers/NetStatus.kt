/*
 * Inline wrapper for whether a network has internet capability.
 */
package com.meltarix.portal.android.lib.network.connectivity.wrappers

@JvmInline
public value class NetStatus(
    public val hasInternet: Boolean
)
