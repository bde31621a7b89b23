/*
 * Reports whether a throwable or any cause in its chain is an instance of the given class, using
 * the chain that Guava's Throwables.getCausalChain walks.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.utils

import com.google.common.base.Throwables

object ThrowableHelper {
    @JvmStatic
    fun <T> containsCause(throwable: Throwable, required: Class<T>): Boolean =
        Throwables.getCausalChain(throwable).any { required.isInstance(it) }
}
