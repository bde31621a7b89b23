/*
 * Provides a static configure call for Java callers, and its body does nothing.
 */
package com.meltarix.portal.util

object LeakCanaryConfigurator {

    @JvmStatic
    fun configure() = Unit
}
