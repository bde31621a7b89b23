/*
 * Defines the request name that RequestCreator puts in the payload, under a fixed JVM class name.
 */
@file:JvmName("ValidateInterfacesParametersKt")

package com.meltarix.portal.chimera.model.request

internal const val VALIDATE_INTERFACES: String = "VALIDATE_INTERFACES"
