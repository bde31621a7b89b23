/*
 * Holds an internal constant with the file URI scheme prefix, including both slashes.
 */
package com.meltarix.portal.mailview.ui

internal const val FILE_URI_SCHEME_STRING = "file://"
