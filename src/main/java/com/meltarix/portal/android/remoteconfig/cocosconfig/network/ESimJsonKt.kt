/*
 * Top-level default for ESimJson.isEnabled, seen from Java under class ESimJsonKt.
 */
@file:JvmName("ESimJsonKt")

package com.meltarix.portal.android.remoteconfig.cocosconfig.network

const val DEFAULT_E_SIM_ENABLED = false
