package com.meltarix.portal.android.mimeutils

/**
 * Mime type that is used for pkcs7 signed files.
 */
const val PKCS7_SIGNATURE_TYPE = "application/pkcs7-signature"

/**
 * File ending that indicates a pkcs7 signature.
 */
const val PKCS7_SIGNATURE_FILE_EXT = ".p7s"
