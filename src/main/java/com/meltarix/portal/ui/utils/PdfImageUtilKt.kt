/*
 * Declares the tint value that means "leave the rendered image untinted".
 */
@file:JvmName("PdfImageUtilKt")

package com.meltarix.portal.ui.utils

const val SUPPRESS_TINTING = Int.MIN_VALUE
