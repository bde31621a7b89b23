/*
 * Carries the window identifier, the viewport width in pixels and an optional forced layer name.
 */
package com.meltarix.portal.android.mail.uppnative.orchestrator

data class UppNativeConfig(val windowIdentifier: Int, val viewportWidthPixels: Int, val forcedLayerName: String?)
