/*
 * Defines the single Timber tag used for UppNative debug logging.
 */
package com.meltarix.portal.android.mail.uppnative.logging

const val UPPNATIVE_TAG = "UppNative"
