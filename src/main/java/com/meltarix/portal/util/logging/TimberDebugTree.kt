/*
 * Offers a static plant call for Java callers, and its body does nothing.
 */
package com.meltarix.portal.util.logging

object TimberDebugTree {
    @JvmStatic
    fun plant() = Unit
}
