/*
 * Appends the current version suffix to an entry point, e.g. "home" becomes "home_t1".
 */
package com.meltarix.portal.android.inapppurchase.facadeservice

internal class EntryPointVersionProvider {

    val current: String = "t1"

    fun withVersion(entryPoint: String) = "${entryPoint}_$current"
}
