/*
 * Defines the request name for method-call requests, visible only inside this module.
 */
@file:JvmName("CallMethodParametersKt")

package com.meltarix.portal.chimera.model.request

internal const val CALL_METHOD: String = "CALL_METHOD"
